/*
 * Callbacks for an order thank-you screen; besides setup calls, it returns a shipping message
 * string to its caller.
 */
package com.dortavan.common.pages.views;

public interface ThankYouView extends View {
    void initializeTextViews(String title, String thankYouMsgText, String outroMsgText);
    void initializeKeepShopping();
    void initializeRecentlyViewed();
    void showRateAppPopup();

    String getRue365ShippingMessageText();
}
