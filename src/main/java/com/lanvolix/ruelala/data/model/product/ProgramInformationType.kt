/*
 * Lists the kinds of program information, each with the lowercase name that ProgramInformation
 * matches against and a showInternational flag.
 */
package com.lanvolix.ruelala.data.model.product

/**
 * showInternational is true for ShippingOrigin and the five International entries, and false for
 * all the rest, including Unsupported.
 */
enum class ProgramInformationType(val typeName: String, val showInternational: Boolean) {
    Rue30ShippingUpsell("rue30upsellshippingbullet", false),
    Rue30Shipping("rue30shippingbullet", false),
    Rue365Shipping("rue365shippingbullet", false),
    ShippingOrigin("shippingoriginbullet", true),
    DomesticShippingEstimate("domesticshippingestimatebullet", false),
    InternationalShippingEstimate("internationalshippingestimatebullet", true),
    DomesticCheckout("domesticcheckoutbullet", false),
    InternationalCheckout("internationalcheckoutbullet", true),
    DomesticShippingLink("domesticshippinglink", false),
    InternationalShippingLink("internationalshippinglink", true),
    DomesticReturnPolicy("domesticreturnpolicy", false),
    DomesticReturnDate("domesticreturndate", false),
    InternationalReturnPolicy("internationalreturnpolicy", true),
    DomesticReturnLink("domesticreturnslink", false),
    InternationalReturnLink("internationalreturnslink", true),
    Unsupported("", false)
}
