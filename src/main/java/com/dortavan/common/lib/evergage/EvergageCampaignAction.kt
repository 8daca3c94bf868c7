/*
 * Lists the view actions that campaign subclasses return from getAction; each constant carries a
 * fixed actionName string, for example ViewedAccountPage carries "View Account".
 */
package com.dortavan.common.lib.evergage

enum class EvergageCampaignAction(val actionName: String) {
    ViewedBoutiquesMain("Viewed BMScreen"),
    ViewedAccountPage("View Account"),
    ViewedCheckoutInternationalShipping("Viewed CheckoutInternationalShipping"),
    ViewedCheckoutDomesticShipping("Viewed CheckoutDomesticShipping"),
    ViewedAccountOrBoutiquesPage("Viewed BoutiqueMainInternationalBanner"),
    ViewedDomesticAccountOrBoutiquesPage("Viewed BoutiqueMainDomesticBanner");
}
