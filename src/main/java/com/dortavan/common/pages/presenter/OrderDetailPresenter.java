package com.dortavan.common.pages.presenter;

import android.content.Intent;

import com.lanvolix.ruelala.data.DataLayer;
import com.lanvolix.ruelala.data.model.member.CreditCard;
import com.lanvolix.ruelala.data.model.order.OrderDetail;
import com.lanvolix.ruelala.data.remote.DataLayerFactory;
import com.lanvolix.ruelala.data.remote.SchedulerTransformer;
import com.dortavan.common.R;
import com.dortavan.common.analytics.AnalyticsFunnelKt;
import com.dortavan.common.event.AnalyticsEvents;
import com.dortavan.common.pages.views.OrderDetailView;
import com.dortavan.common.pages.views.SafeViewCaller;
import com.dortavan.common.pages.views.View;
import com.dortavan.common.util.ResourceAccessKt;

/**
 * Presenter for OrderDetail screen.
 */
public class OrderDetailPresenter implements Presenter {

    /**
     * Null while detached. The order callback checks it before applying results.
     */
    private OrderDetailView view;

    private long orderId;
    private OrderDetail orderDetail;
    private DataLayer dataLayer;

    @Override
    public void onStart() {
        // Tag screen
        AnalyticsFunnelKt.tagAnalyticsScreen(AnalyticsEvents.AnalyticsScreen.OrderHistoryDetail.getInfo());
        // Load order
        getOrderDetail();
    }

    @Override
    public void onDestroy() {
        view = null;
    }

    @Override
    public void attachView(View view) {
        this.view = (OrderDetailView) view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {
        // The id is -1 when the "order_id" extra is absent. That value is then used as-is in the
        // title and the request.
        orderId = intent.getLongExtra("order_id", -1L);
    }

    /**
     * Called when the associated activity is resumed
     */
    public void onResume() {
        // Set the action bar title
        String title = String.format("%s%d", ResourceAccessKt.getResourceString(R.string.action_bar_title_order_number),
                orderId);
        // The resource string is followed directly by the id, with no separator: for order 1234
        // the title ends in "1234".
        view.initializeTitleAndToolbar(title);
    }

    /**
     * Queries the dataLayer for retrieving the order details info.
     **/
    private void getOrderDetail() {
        // The view must be attached here, because showLoading is called without a null check.
        view.showLoading();

        getDataManager().getOrderDetail(Long.toString(orderId))
                .compose(SchedulerTransformer.applyIOSchedulers())
                .subscribe(response -> {
                    // A view detached during the request ends the callback before any results are
                    // applied.
                    if (view == null) {
                        return;
                    }
                    if (response.isSuccessResponse()) {
                        processOrderDetailSuccessResponse(response.data);
                    } else {
                        SafeViewCaller.callOnView(view, () -> view.hideLoading());
                        // The error body is passed as text. The throwable path passes null
                        // instead.
                        SafeViewCaller.callOnView(view, () -> view.handleRequestError(response.errorResponse.toString()));
                    }
                }, throwable -> {
                    SafeViewCaller.callOnView(view, () -> view.hideLoading());
                    SafeViewCaller.callOnView(view, () -> view.handleRequestError(null));
                });
    }

    /**
     * Method for processing the returned order details info
     *
     * @param orderDetail contains the order details info
     */
    private void processOrderDetailSuccessResponse(OrderDetail orderDetail) {
        // Stored first because isInternationalOrder and isEswOrder read this field, not the
        // parameter.
        this.orderDetail = orderDetail;
        view.initializeAddressFields(this.orderDetail.shippingAddress, this.orderDetail.payment.billingAddress, isInternationalOrder(), isEswOrder());
        view.initializeShipments(this.orderDetail.shipments, isInternationalOrder(), isEswOrder());
        initializePayment(this.orderDetail);
        view.initializeSummary(this.orderDetail, isInternationalOrder(), isEswOrder());
        view.initializeButtons(isInternationalOrder());
        // Loading is hidden only after every section has been filled.
        view.hideLoading();
    }

    /**
     * A method for determining if the current OrderDetail has been flagged as an International order
     */
    private boolean isInternationalOrder(){
        // A null payment type counts as neither international nor ESW. The payment itself must be
        // non-null.
        if (orderDetail.payment.type != null) {
            // Exact, case-sensitive match.
            return orderDetail.payment.type.equals("BORDERFREE");
        } else {
            return false;
        }
    }

    /**
     * A method for determining if the current OrderDetail has been flagged as an ESW order
     */
    private boolean isEswOrder(){
        if (orderDetail.payment.type != null) {
            return orderDetail.payment.type.equals("ESW");
        } else {
            return false;
        }
    }

    /**
     * Method to return the order id
     *
     * @return orderId
     */
    public Long getOrderId() {
        // Returns -1 when no id came with the intent.
        return orderId;
    }

    /**
     * Method to determine if we should show the payment view
     * If we should, we initialize with the given card type and card info.
     * For PayPal the account email is shown unless a card number is available,
     * which is then displayed masked.
     *
     * @param orderDetail is the object that we can grab payment data from
     */
    private void initializePayment(OrderDetail orderDetail) {
        boolean showPaymentView = false;
        CreditCard.CreditCardType apiCardType = null;
        CreditCard.CreditCardType backingCardType = null;
        String cardInfoReadable = null;

        // The view is shown when a masked number exists, or when the type maps to PayPal or
        // CREDIT.
        if (orderDetail.payment != null && (orderDetail.payment.maskedNumber != null ||
                CreditCard.getCreditCardType(orderDetail.payment.type).equals(CreditCard.CreditCardType.PAYPAL))) {
            showPaymentView = true;
        } else {
            showPaymentView = CreditCard.getCreditCardType(orderDetail.payment.type).equals(CreditCard.CreditCardType.CREDIT);
        }

        if (showPaymentView) {
            apiCardType = CreditCard.getCreditCardType(orderDetail.payment.type);
            if (apiCardType.equals(CreditCard.CreditCardType.PAYPAL)) {
                cardInfoReadable = orderDetail.payment.email;
            }
            backingCardType = CreditCard.getBackingCardType(orderDetail.payment.type, apiCardType);
            // Card digits take priority over the PayPal email. last4 "1111" shows as
            // "************1111"; otherwise maskedNumber is shown as given.
            if (orderDetail.payment.last4 != null || orderDetail.payment.maskedNumber != null) {
                cardInfoReadable = orderDetail.payment.last4 != null ?
                        "************" + orderDetail.payment.last4 : orderDetail.payment.maskedNumber;
            }
            // Nothing charged: display as credit
            if (orderDetail.amount.isZero()) {
                // backingCardType was taken from the payment type earlier, so it is unaffected by
                // this override.
                apiCardType = CreditCard.CreditCardType.CREDIT;
            }
        }
        // Called even when the view is hidden, in which case the types and card info are all null.
        view.initializePayment(showPaymentView, apiCardType, backingCardType, cardInfoReadable, isInternationalOrder(), isEswOrder());
    }

    private DataLayer getDataManager() {
        if (dataLayer == null) {
            // setDataLayer must be called before onStart to affect the first load.
            dataLayer = new DataLayerFactory().getDataLayer();
        }
        return dataLayer;
    }

    public void setDataLayer(DataLayer dataLayer){
        this.dataLayer = dataLayer;
    }

}
