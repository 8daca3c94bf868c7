/*
 * Backs the order confirmation screen. The order id and the ShowRue30 flag are read from the
 * launching intent at construction, and attaching a view fills its texts and may offer a
 * rate-the-app popup. While the NOT_YET_RATED preference stays true, the popup is shown at most
 * once per 24 hours, timed by a LAST_ASKED_TO_RATE timestamp in private shared preferences.
 */
package com.dortavan.common.pages.presenter;

import android.content.Intent;

import com.lanvolix.ruelala.data.analytics.CastleAnalyticsProvider;
import com.lanvolix.ruelala.data.remote.RequestStore;
import com.dortavan.common.R;
import com.dortavan.common.base.BaseApplication;
import com.dortavan.common.delegate.DataStoreManager;
import com.dortavan.common.pages.views.ThankYouView;
import com.dortavan.common.pages.views.View;
import com.dortavan.common.util.ResourceAccessKt;

public class ThankYouPresenter implements Presenter {

    Intent incomingIntent;
    ThankYouView thankYouView;

    private Long orderId;
    private final boolean showRue30;

    /**
     * attachIncomingIntent has to run before setOrderData, because setOrderData reads the order id
     * from incomingIntent.
     */
    public ThankYouPresenter(Intent intent) {
        //The intent includes the order id
        attachIncomingIntent(intent);
        showRue30 = intent.getBooleanExtra("ShowRue30", false);
        setOrderData();

    }

    @Override
    public void onStart() {
        CastleAnalyticsProvider.INSTANCE.trackScreen(CastleAnalyticsProvider.Screen.OrderConfirmation);
    }

    @Override
    public void onDestroy() {
        detachView();
    }

    @Override
    public void attachView(View view) {
        thankYouView = (ThankYouView) view;
        initializeViews();
    }

    @Override
    public void detachView() {
        thankYouView = null;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {
        incomingIntent = intent;
    }

    public void setOrderData() {
        // A missing order_id extra yields 0.
        orderId = incomingIntent.getLongExtra("order_id", 0);
    }

    public Long getOrderdId() {
        return orderId;
    }

    public void initializeViews() {

        if (thankYouView != null) {
            thankYouView.initializeKeepShopping();
            String orderTrackingText = String.format(ResourceAccessKt.getResourceString(R.string.check_status_order_any_time), orderId);
            String rue30Text = null;
            // Rue365 members get the view's own shipping message. Others get the
            // order_conf_but_why_stop_now template filled with the rue30 string. With ShowRue30
            // false the text stays null.
            if (showRue30 && BaseApplication.Companion.getMember().isRue365()) {
                rue30Text = thankYouView.getRue365ShippingMessageText();
            } else if (showRue30) {
                String rue30string = ResourceAccessKt.getResourceString(R.string.rue30);
                rue30Text = String.format(ResourceAccessKt.getResourceString(R.string.order_conf_but_why_stop_now), rue30string);
            }

            thankYouView.initializeTextViews(orderId.toString(), orderTrackingText, rue30Text);
            thankYouView.initializeRecentlyViewed();
            attemptShowRateAppPopup();
        }

    }

    public void attemptShowRateAppPopup() {
        // 86400000 milliseconds is 24 hours.
        final long ONE_DAY = 86400000;

        boolean notYetRate = RequestStore.getInstance().privateSharedPreferences.getBoolean(DataStoreManager.UserPreferenceKey.NOT_YET_RATED.getValue(), true);
        if (notYetRate) {
            // With no timestamp stored, lastAsked is 0, so the first call shows the popup. For
            // example, a popup shown at 10:00 yesterday and a visit at 09:00 today gives 23 hours,
            // which is not more than ONE_DAY, so nothing is shown.
            long lastAsked = RequestStore.getInstance().privateSharedPreferences.getLong(DataStoreManager.UserPreferenceKey.LAST_ASKED_TO_RATE.getValue(), 0);

            long now = System.currentTimeMillis();

            if (now - lastAsked > ONE_DAY) {

                long newLastAsked = System.currentTimeMillis();
                // The new timestamp is saved before the popup is shown, so a return within 24
                // hours skips it.
                RequestStore.getInstance().privateSharedPreferences.edit().putLong(DataStoreManager.UserPreferenceKey.LAST_ASKED_TO_RATE.getValue(), newLastAsked).apply();
                thankYouView.showRateAppPopup();
            }
        }
    }

}
