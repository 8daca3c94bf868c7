/*
 * Turns a program information entry's type string into a ProgramInformationType, and carries an
 * optional message and url alongside it. Only the incoming type is lowercased here, while every
 * typeName is compared as stored, so matching ignores case only while all typeNames stay
 * lowercase. Unknown strings give Unsupported, and the lookup runs again each time programType is
 * read.
 */
package com.lanvolix.ruelala.data.model.product

data class ProgramInformation(val type: String, val message: String?, val url: String?) {
    val programType: ProgramInformationType
        get() = when (type.lowercase()) {
            ProgramInformationType.Rue30ShippingUpsell.typeName -> ProgramInformationType.Rue30ShippingUpsell
            ProgramInformationType.Rue30Shipping.typeName -> ProgramInformationType.Rue30Shipping
            ProgramInformationType.Rue365Shipping.typeName -> ProgramInformationType.Rue365Shipping
            ProgramInformationType.ShippingOrigin.typeName -> ProgramInformationType.ShippingOrigin
            ProgramInformationType.DomesticShippingEstimate.typeName -> ProgramInformationType.DomesticShippingEstimate
            ProgramInformationType.InternationalShippingEstimate.typeName -> ProgramInformationType.InternationalShippingEstimate
            ProgramInformationType.DomesticCheckout.typeName -> ProgramInformationType.DomesticCheckout
            ProgramInformationType.InternationalCheckout.typeName -> ProgramInformationType.InternationalCheckout
            ProgramInformationType.DomesticShippingLink.typeName -> ProgramInformationType.DomesticShippingLink
            ProgramInformationType.InternationalShippingLink.typeName -> ProgramInformationType.InternationalShippingLink
            ProgramInformationType.DomesticReturnPolicy.typeName -> ProgramInformationType.DomesticReturnPolicy
            ProgramInformationType.DomesticReturnDate.typeName -> ProgramInformationType.DomesticReturnDate
            ProgramInformationType.InternationalReturnPolicy.typeName -> ProgramInformationType.InternationalReturnPolicy
            ProgramInformationType.DomesticReturnLink.typeName -> ProgramInformationType.DomesticReturnLink
            ProgramInformationType.InternationalReturnLink.typeName -> ProgramInformationType.InternationalReturnLink
            else -> ProgramInformationType.Unsupported
        }
}
