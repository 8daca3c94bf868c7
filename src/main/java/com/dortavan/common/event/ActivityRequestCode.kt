/*
 * Pairs named activity request codes with integer values, two of which also carry a store property
 * event, and tests raw request codes against those values.
 */
package com.dortavan.common.event

enum class ActivityRequestCode(
    val value: Int,
    var associatedPropertyEvent: StorePropertyEvent? = null
) {

    GENERIC_REQUEST(1001),
    GOOGLE_SIGN_IN_REQUEST(1002, StorePropertyEvent.GOOGLE_SIGN_IN_REQUEST),
    GET_GOOGLE_PLAY_SERVICES_REQUEST(1003),
    GOOGLE_RESOLVE_PRE_AUTH(1004),
    GOOGLE_UPDATE_PLAY_SERVICES_REQUEST(1009),
    SHARE_REQUEST(1010),
    ADD_TO_CALENDAR_REQUEST(1011),
    SCAN_CREDIT_CARD_REQUEST(1012, StorePropertyEvent.SCAN_CREDIT_CARD_REQUEST),

    PERMISSIONS_REQUEST_GET_ACCOUNTS_LOGIN_GOOGLE_PLUS(1013),

    GOOGLE_PLAY_STORE_REQUEST(9000);

    /**
     * True only on an exact integer match; for example, 1012 matches SCAN_CREDIT_CARD_REQUEST.
     */
    fun matches(requestCode: Int): Boolean {
        return this.value == requestCode
    }
}
