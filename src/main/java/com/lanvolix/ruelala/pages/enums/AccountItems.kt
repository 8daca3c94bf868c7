/*
 * Enumerates the account menu entries, each carrying a fixed English label in accountOption. The
 * labels are hard-coded strings rather than string resources, so they do not change with locale.
 */
package com.lanvolix.ruelala.pages.enums

enum class AccountItems(val accountOption: String) {
    MY_INFO("My Info"),
    COUNTRY_CURRENCY("Country and Currency"),
    ADDRESS("Address"),
    PAYMENT("Payment"),
    ORDER_HISTORY("Order History"),
    RETURNS("Returns"),
    CUSTOMER_SUPPORT("Customer Support"),
    NOTIFICATIONS("Notifications"),
    INVITE("Invite Friends"),
    PRIVACY_POLICY("Privacy Policy"),
    DATA_PRIVACY_REQUEST("Data Privacy Request"),
    DO_NOT_SELL_INFO("Do Not Sell or Share My Personal Information"),
    DEVELOPMENT("Development");
}
