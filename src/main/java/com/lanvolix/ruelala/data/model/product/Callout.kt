/*
 * Maps a server callout (a type string plus an optional icon and a message) to a known
 * CalloutType, so callers can branch on an enum instead of raw text. The type is matched without
 * regard to case each time calloutType is read. Any string with no matching entry resolves to
 * Unsupported instead of failing.
 */
package com.lanvolix.ruelala.data.model.product

data class Callout(val type: String, val icon: String?, val message: String) {

    /**
     * showInternational is true only for InternationalExcluded and InternationalReturns, and false
     * for every other entry, including Unsupported.
     */
    enum class CalloutType(val typeName: String, val showInternational: Boolean) {
        Rue30ShippingUpsell("rue30ShippingUpsell", false),
        Rue30ManyDaysLeft("rue30ManyDaysLeft", false),
        Rue30OneDayLeft("rue30OneDayLeft", false),
        Rue30LastDay("rue30LastDay", false),
        Rue365FreeShipping("rue365FreeShipping", false),
        InternationalExcluded("internationalExcluded", true),
        DomesticReturns("domesticReturns", false),
        InternationalReturns("internationalReturns", true),
        DomesticMessageOne("domesticMessageOne", false),
        DomesticMessageTwo("domesticeMessageTwo", false),
        Unsupported("", false);
    }

    val calloutType: CalloutType
        get() = when (type.lowercase()) {
            CalloutType.Rue30ShippingUpsell.typeName.lowercase() -> CalloutType.Rue30ShippingUpsell
            CalloutType.Rue30ManyDaysLeft.typeName.lowercase() -> CalloutType.Rue30ManyDaysLeft
            CalloutType.Rue30OneDayLeft.typeName.lowercase() -> CalloutType.Rue30OneDayLeft
            CalloutType.Rue30LastDay.typeName.lowercase() -> CalloutType.Rue30LastDay
            CalloutType.Rue365FreeShipping.typeName.lowercase() -> CalloutType.Rue365FreeShipping
            CalloutType.InternationalExcluded.typeName.lowercase() -> CalloutType.InternationalExcluded
            CalloutType.DomesticReturns.typeName.lowercase() -> CalloutType.DomesticReturns
            CalloutType.InternationalReturns.typeName.lowercase() -> CalloutType.InternationalReturns
            CalloutType.DomesticMessageOne.typeName.lowercase() -> CalloutType.DomesticMessageOne
            CalloutType.DomesticMessageTwo.typeName.lowercase() -> CalloutType.DomesticMessageTwo
            else -> CalloutType.Unsupported
        }
}
