/*
 * Shows a request page for one product sku and quantity where the member picks a shipping address
 * and a card payment method, then posts a StillWantItPost that expires 45 days out. newInstance
 * stores the product, sku and quantity. onAttach starts fetching the preferred address and then
 * the preferred payment. onCreateView inflates the layout, wires the click listeners and redraws
 * every section through update(). Picker pages report back through event-bus onEvent callbacks
 * that overwrite shippingAddress or paymentMethod and call update() again. Submitting checks both
 * fields, posts the request and, on success, replaces this page with the confirmation page.
 */
package com.lanvolix.ruelala.pages.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.dortavan.common.base.FragmentTransactionFactory;
import com.lornelio.ruelala.core.event.EventManager;
import com.lornelio.ruelala.core.extensions.StringExtensionsKt;
import com.lornelio.ruelala.core.money.CurrencyAmount;
import com.lornelio.ruelala.core.util.Logger;
import com.lornelio.ruelala.core.util.PerformanceTracker;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.activity.ActivityLaunchExtensionsKt;
import com.lanvolix.ruelala.data.DataManager;
import com.lanvolix.ruelala.data.analytics.RiskifiedSessionManager;
import com.lanvolix.ruelala.data.model.address.Address;
import com.lanvolix.ruelala.data.model.member.CreditCard;
import com.lanvolix.ruelala.data.model.member.Member;
import com.lanvolix.ruelala.data.model.member.PaymentMethod;
import com.lanvolix.ruelala.data.model.payments.BraintreePaymentMethod;
import com.lanvolix.ruelala.data.model.payments.StillWantItPost;
import com.lanvolix.ruelala.data.model.product.RGGProduct;
import com.lanvolix.ruelala.data.model.product.Sku;
import com.lanvolix.ruelala.data.remote.SchedulerTransformer;
import com.lanvolix.ruelala.data.remote.response.GetAddressPreferredResponse;
import com.lanvolix.ruelala.data.remote.response.V3ApiResponse;
import com.lanvolix.ruelala.extensions.activity.BaseRueActivity;
import com.lanvolix.ruelala.pages.SWIConfirmationFragment;
import com.lanvolix.ruelala.pages.presenter.ResourceUtils;
import com.dortavan.common.analytics.AnalyticsFunnelKt;
import com.dortavan.common.base.BaseApplication;
import com.dortavan.common.base.BaseFragment;
import com.dortavan.common.base.toolbar.MenuItems;
import com.dortavan.common.base.toolbar.ToolbarUtilKt;
import com.dortavan.common.event.AnalyticsEvents;
import com.dortavan.common.event.PaymentMethodAddedEvent;
import com.dortavan.common.event.PaymentMethodSelectedEvent;
import com.dortavan.common.event.ShippingAddressSelectedEvent;
import com.dortavan.common.lib.ab.experiments.LoyaltyShippingUpdate;
import com.dortavan.common.lib.image.ImageViewExtensionsKt;
import com.dortavan.common.model.analytics.AnalyticsScreenInfo;
import com.dortavan.common.pages.views.PaymentViewType;
import com.dortavan.common.pages.views.SelectAddressType;
import com.dortavan.common.util.SnackbarUtil;

import io.reactivex.disposables.CompositeDisposable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StillWantItPageFragment extends BaseFragment {

    /**
     * Formats the expiry date with full English weekday and month names, a two-digit day and a
     * four-digit year, whatever the device locale.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("EEEE, MMMM dd, yyyy",
            Locale.US);
    /**
     * Set in onAttach; every navigation, toolbar and resource call goes through it, so it must not
     * be used before attach.
     */
    private BaseRueActivity pageActivity;
    /**
     * Null until the preferred-address fetch, the cached address list or a
     * ShippingAddressSelectedEvent supplies one; the submit button and onPlaceRequest both require
     * it.
     */
    Address shippingAddress = null;
    private View pageView;
    /**
     * Written by the payment fetch and by both payment events; null means no method yet, which
     * hides the card icon and edit button.
     */
    BraintreePaymentMethod paymentMethod;

    /**
     * These three are set by newInstance before the fragment is attached and are read by the item
     * rows, the subtotal and the posted request.
     */
    RGGProduct product;
    Sku sku;
    int quantity;

    /** The address and payment fetches, disposed when the page is destroyed. */
    CompositeDisposable subscription = new CompositeDisposable();

    /**
     * Passes null to the address picker when nothing is selected yet.
     */
    private String getShippingAddressId() {
        return shippingAddress == null ? null : shippingAddress.id;
    }

    public void setProduct(RGGProduct product) {
        this.product = product;
    }

    public void setSku(Sku sku) {
        this.sku = sku;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Line total shown in both the item row and the summary: the sku price combined with quantity
     * through CurrencyAmount.times.
     */
    private CurrencyAmount getSubTotal() {
        return sku.getPrice().times(quantity);
    }

    /**
     * Uses setters rather than arguments, so product, sku and quantity exist only on this
     * instance; product must be non-null because its name is sent to the funnel tracker right
     * away.
     */
    public static StillWantItPageFragment newInstance(RGGProduct product, Sku sku, int quantity) {
        StillWantItPageFragment swiPageFragment = new StillWantItPageFragment();
        swiPageFragment.setProduct(product);
        swiPageFragment.setSku(sku);
        swiPageFragment.setQuantity(quantity);
        AnalyticsFunnelKt.trackStillWantItSelected(product.getName());
        return swiPageFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        pageView = inflater.inflate(R.layout.page_still_want_it, container, false);

        TextView tvTaxLabel = (TextView) pageView.findViewById(R.id.tax_label);
        tvTaxLabel.setText(R.string.tax_without_asterisk);

        // Registers for events before initialize() and update() run, so picker events can reach
        // this page from here on.
        makeViewTouchOpaque(pageView);
        EventManager.register(this);
        // Listeners must be wired before update(), and both need pageView, which is assigned only
        // a few lines above.
        initialize();
        update();

        return pageView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the custom action bar with the page title and hides every menu item each time
        // the page resumes.
        ToolbarUtilKt.initializeCustomActionBar(pageActivity);
        ToolbarUtilKt
                .updateActionBar(pageActivity,
                        getString(R.string.still_want_it));
        ToolbarUtilKt.hideAllMenuItems(pageActivity);
    }

    @Override
    public void onRevealed() {
        super.onRevealed();

        ToolbarUtilKt.updateActionBar(pageActivity, getString(R.string.still_want_it));
        ToolbarUtilKt.hideAllMenuItems(pageActivity);

        // Tags the same analytics screen as onAttach, with checkout properties built from the
        // member's current cart, each time the page is revealed again.
        AnalyticsScreenInfo info = AnalyticsEvents.AnalyticsScreen.StillWantItRequest.getInfo();
        info.properties = AnalyticsEvents
                .buildCheckoutPropertiesWithOrderId(BaseApplication.Companion.getMember().getCart());
        AnalyticsFunnelKt.tagAnalyticsScreen(info);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts the host to BaseRueActivity and rethrows a failed cast with a message naming the
        // required class.
        try {
            this.pageActivity = (BaseRueActivity) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    context.toString() + " must be an instance of " + BaseRueActivity.class
                            .getCanonicalName());
        }

        // Starts before onCreateView, so responses can arrive while pageView is still null; each
        // update step then skips, and onCreateView redraws from the stored fields.
        getAddressAndPaymentPreferred();

        AnalyticsScreenInfo info = AnalyticsEvents.AnalyticsScreen.StillWantItRequest.getInfo();
        info.properties = AnalyticsEvents
                .buildCheckoutPropertiesWithOrderId(BaseApplication.Companion.getMember().getCart());
        AnalyticsFunnelKt.tagAnalyticsScreen(info);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops event delivery while the page is stopped; onStart registers again.
        EventManager.unregister(this);
    }

    /**
     * Casts the chosen method to BraintreePaymentMethod, so the picker must send that type.
     */
    public void onEvent(PaymentMethodSelectedEvent event) {
        this.paymentMethod = (BraintreePaymentMethod) event.paymentMethod;
        update();
    }

    /**
     * Opens the payment picker on the current method and passes the current shipping address as
     * the default for a newly added card.
     */
    private BaseFragment pushSelectPaymentPageFragment(PaymentMethod paymentMethod,
                                                       PaymentViewType paymentViewType) {
        SelectPaymentMethodFragment selectPaymentMethodFragment = new SelectPaymentMethodFragment();
        selectPaymentMethodFragment.setPaymentMethod(paymentMethod);
        selectPaymentMethodFragment.setPaymentViewType(paymentViewType);
        selectPaymentMethodFragment.setDefaultAddressForNewPayment(shippingAddress);
        pageActivity.getNavigationManager().pushFragment(selectPaymentMethodFragment);
        return selectPaymentMethodFragment;
    }

    // request expires 45 days from now
    private Date getSWIExpirationDate() {
        // 45 days × 86,400,000 ms per day = 3,888,000,000 ms added to the current time, so the
        // shown date moves forward with each redraw.
        return new Date(System.currentTimeMillis() + 3888000000L);
    }

    private void updateExpiresText() {
        if (pageView != null) {
            TextView expiresText = (TextView) pageView.findViewById(R.id.expires_text);
            String formatString = getResources().getString(R.string.swi_request_expires);
            // The localized template takes the formatted expiry date as its only argument.
            expiresText.setText(String.format(formatString, DATE_FORMAT.format(getSWIExpirationDate())));
        }
    }

    private void updateItemDetails() {
        if (pageView != null) {
            TextView itemName = (TextView) pageView.findViewById(R.id.item_name);
            itemName.setText(product.getName());

            ImageView itemImageView = (ImageView) pageView.findViewById(R.id.item_image_view);
            // Shows the loader drawable until loadImage replaces it with the product list image
            // for the sku's color.
            itemImageView.setImageResource(R.drawable.loader_product_list);
            String colorId = sku != null ? sku.getColor() : null;
            ImageViewExtensionsKt
                    .loadImage(itemImageView, StringExtensionsKt
                            .convertToImageUrl(product.getProductListImageUrl(colorId)));

            // colorID and size
            if (sku != null) {
                TextView sizeColor = (TextView) pageView.findViewById(R.id.item_size_color);
                sizeColor.setText(sku.getColorSize());
            }

            TextView itemQtyPrice = (TextView) pageView.findViewById(R.id.item_qty_price);
            // For example, quantity 2 with a price string of "$15.00" shows "2 @ $15.00".
            itemQtyPrice
                    .setText(String.format(Locale.US, "%d @ %s", quantity, sku.getPrice().localizedString()));

            TextView itemSubtotal = (TextView) pageView.findViewById(R.id.item_subtotal);
            itemSubtotal.setText(getSubTotal().localizedString());
        }
    }

    private void updateShippingAddressText() {
        if (pageView != null) {
            final View shippingAddressLayout = pageView
                    .findViewById(R.id.view_checkout_shipping_address);
            final TextView shippingAddressText = (TextView) pageView
                    .findViewById(R.id.checkout_shipping_address_text);
            final View addressEditButton = pageView
                    .findViewById(R.id.checkout_shipping_address_edit_button);

            // There are three cases. No address and an empty member address list shows the pink
            // add-address prompt with no edit button. No address but saved addresses exist shows
            // the select prompt. A chosen address shows its first line.
            if (shippingAddress == null && BaseApplication.Companion.getMember().getAddressList().size() == 0) {
                // no shipping address set, so display "add an address"
                shippingAddressLayout.setVisibility(View.VISIBLE);
                shippingAddressText.setText(R.string.add_shipping_address);
                shippingAddressText.setTextColor(
                        ResourcesCompat.getColor(pageActivity.getResources(),
                                R.color.pink_1, null));
                addressEditButton.setVisibility(View.GONE);
            } else {
                shippingAddressLayout.setVisibility(View.VISIBLE);
                String addressStr = pageActivity.getString(R.string.select_shipping_address);
                if (shippingAddress != null) {
                    addressStr = shippingAddress.address1;
                }
                shippingAddressText.setTextColor(ResourcesCompat.getColor(
                        pageActivity.getResources(), R.color.black_100, null));
                shippingAddressText.setText(addressStr);
                addressEditButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updatePaymentMethodText() {
        if (pageView != null) {
            final ImageView creditCardImage = (ImageView) pageView
                    .findViewById(R.id.checkout_payment_method_image);
            final TextView creditCardText = (TextView) pageView
                    .findViewById(R.id.checkout_payment_method_text);
            final View payEditButton = pageView.findViewById(R.id.checkout_payment_method_edit_button);

            String creditCardTextString;
            int textColor = ResourcesCompat.getColor(pageActivity.getResources(),
                    R.color.black_100, null);

            CreditCard.CreditCardType cardType = null;
            // For example, cardLast4 "1234" shows "****1234"; the edit button appears only once a
            // method exists.
            if (paymentMethod != null) {
                creditCardTextString = "****" + paymentMethod.cardLast4;
                cardType = paymentMethod.getCardType();
                payEditButton.setVisibility(View.VISIBLE);
            } else {
                creditCardTextString = pageActivity.getString(R.string.add_a_payment_method);
                textColor = ResourcesCompat
                        .getColor(pageActivity.getResources(), R.color.grey_900, null);
                payEditButton.setVisibility(View.GONE);
            }

            int imageVisibility;
            // The card icon comes from the card type and stays hidden when there is no method or
            // no type.
            if (cardType != null) {
                imageVisibility = View.VISIBLE;

                creditCardImage.setImageResource(cardType.getIconResouceId());
            } else {
                imageVisibility = View.GONE;
            }

            creditCardText.setText(creditCardTextString);
            creditCardText.setTextColor(textColor);
            creditCardImage.setVisibility(imageVisibility);
        }
    }

    private void updateSummary() {
        if (pageView != null) {

            CurrencyAmount subTotal = getSubTotal();

            TextView orderSubTotalValue = (TextView) pageView
                    .findViewById(R.id.checkout_order_subtotal_value);
            orderSubTotalValue.setText(subTotal.localizedString());

            TextView orderTaxValue = (TextView) pageView
                    .findViewById(R.id.checkout_order_tax_value);
            orderTaxValue.setText(getString(R.string.tbd_star));

            TextView orderShippingLabel = (TextView) pageView
                    .findViewById(R.id.checkout_order_shipping_label);
            Member member = BaseApplication.Companion.getMember();
            // Rue365 is checked before Rue30, so a member flagged as both gets the Rue365 label;
            // either loyalty label appears only when the subtotal is exactly 0 cents, and
            // otherwise the standard label is used.
            if(member.isRue365() && subTotal.getCents() == 0) {
                orderShippingLabel.setText(getString(R.string.shipping_rue_365));
            } else if(member.isRue30() && subTotal.getCents() == 0) {
                orderShippingLabel.setText(getString(R.string.shipping_rue_30));
            } else {
                orderShippingLabel.setText(getString(R.string.shipping_standard));
            }
            TextView orderShippingValue = (TextView) pageView
                    .findViewById(R.id.checkout_order_shipping_value);
            orderShippingValue.setText(getString(R.string.tbd_star));

            // Discount, credit, total and savings rows are hidden because tax and shipping stay
            // unknown until the request is filled.
            pageView.findViewById(R.id.checkout_order_discount_layout).setVisibility(View.GONE);
            pageView.findViewById(R.id.checkout_order_credit_layout).setVisibility(View.GONE);
            pageView.findViewById(R.id.checkout_order_total_layout).setVisibility(View.GONE);
            pageView.findViewById(R.id.checkout_order_total_savings).setVisibility(View.GONE);
        }
    }

    private void updateSubmitButton() {
        if (pageView != null) {
            View submitButton = pageView.findViewById(R.id.swi_submit_button);
            // Activation changes only how the button looks; taps still reach onPlaceRequest, which
            // checks again and explains what is missing.
            if (hasPaymentMethod() && shippingAddress != null) {
                submitButton.setActivated(true);
            } else {
                submitButton.setActivated(false);
            }
        }
    }

    private void initializePaymentEditButton() {
        // The whole payment row and its edit button both open the same picker, using paymentMethod
        // as read at tap time.
        pageView.findViewById(R.id.view_checkout_payment_method)
                .setOnClickListener(view ->
                        pushSelectPaymentPageFragment(paymentMethod,
                                PaymentViewType.STILL_WANT_IT));
        pageView.findViewById(R.id.checkout_payment_method_edit_button)
                .setOnClickListener(view ->
                        pushSelectPaymentPageFragment(paymentMethod,
                                PaymentViewType.STILL_WANT_IT));
    }

    private void initializeShippingAddressEditButton() {
        // The whole address row and its edit button both open the address picker in checkout mode,
        // using the address id read at tap time.
        pageView.findViewById(R.id.view_checkout_shipping_address)
                .setOnClickListener(view ->
                        pushSelectAddressPageFragment(getShippingAddressId()));
        pageView.findViewById(R.id.checkout_shipping_address_edit_button)
                .setOnClickListener(view ->
                        pushSelectAddressPageFragment(getShippingAddressId()));
    }

    private void initializeWantToKnowMore() {
        // Opens the how-it-works help article in the in-app web view, titled from resources.
        pageView.findViewById(R.id.swi_want_to_know_more_text)
                .setOnClickListener(view -> pageActivity
                        .getNavigationManager()
                        .pushWebViewPageFragment("https://help.shop.example/hc/en-us/articles/360009690474",
                                getString(R.string.action_bar_title_how_it_works), false, false));
    }

    private void initializeTerms() {
        TextView termsTextView = (TextView) pageView.findViewById(R.id.swi_terms_text);
        termsTextView
                .setOnClickListener(view -> pageActivity
                        .getNavigationManager()
                        .pushWebViewPageFragment("https://help.shop.example/hc/en-us/articles/360011562753",
                                getString(R.string.action_bar_title_terms_and_conditions), false, false));
    }

    private void initializeSubmitButton() {
        // Submits through onPlaceRequest, passing this page as the target.
        pageView.findViewById(R.id.swi_submit_button)
                .setOnClickListener(view -> onPlaceRequest(this));
    }

    /**
     * Redraws every section from the current fields; each step checks pageView itself, so this can
     * be called at any time, even before the view exists.
     */
    void update() {

        updateItemDetails();
        updateExpiresText();
        updateShippingAddressText();
        updatePaymentMethodText();
        updateSummary();
        updateSubmitButton();
    }

    /**
     * Has no pageView check, so it must run only after inflation, as onCreateView does.
     */
    private void initialize() {

        initializeShippingPrice();
        initializeWantToKnowMore();
        initializeTerms();

        initializePaymentEditButton();
        initializeShippingAddressEditButton();

        initializeSubmitButton();
    }

    private void initializeShippingPrice() {
        // The LoyaltyShippingUpdate switch picks which of two shipping price strings is inserted
        // into the fulfillment terms text.
        String shippingPrice = new LoyaltyShippingUpdate().isSwitchEnabled() ? ResourceUtils
                .getResourceString(R.string.shipping_11_99)
                : ResourceUtils.getResourceString(R.string.shipping_9_99);
        TextView termsTextView = (TextView) pageView.findViewById(R.id.swi_terms_details);
        termsTextView.setText(getString(R.string.if_we_can_fulfill___, shippingPrice));
    }

    public boolean hasPaymentMethod() {
        return paymentMethod != null;
    }

    public BaseFragment pushSelectAddressPageFragment(final String selectedAddressId) {
        SelectAddressPageFragment selectAddressPageFragment = new SelectAddressPageFragment();
        selectAddressPageFragment.setSelectedAddressId(selectedAddressId);
        selectAddressPageFragment.setSelectAddressType(SelectAddressType.CHECKOUT);
        pageActivity.getNavigationManager().pushFragment(selectAddressPageFragment);
        return selectAddressPageFragment;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = super.onOptionsItemSelected(item);

        // Handles the cart menu item only when the superclass left it unhandled: it starts the
        // view-cart timer, tracks the tap and launches checkout, then reports the item as
        // consumed.
        if (!ret && item.getItemId() == MenuItems.MY_CART.getValue()) {
            PerformanceTracker.getInstance().start(Logger.ELAPSED_TRACKING_VIEW_CART);
            AnalyticsFunnelKt.trackCartTapped();
            ActivityLaunchExtensionsKt.launchCheckout(pageActivity, false);
            ret = true;
        }

        return ret;
    }

    /**
     * Checks payment before address, so with both missing only the payment error shows; each check
     * returns before the waiting screen is pushed.
     */
    void onPlaceRequest(final StillWantItPageFragment target) {

        if (!target.hasPaymentMethod()) {
            SnackbarUtil.Companion.showSnackbar(target.pageView,
                    getResources().getString(R.string.error_no_payment));
            return;
        }

        if (target.shippingAddress == null) {
            SnackbarUtil.Companion.showSnackbar(target.pageView,
                    getResources().getString(R.string.error_no_shipping));
            return;
        }

        // Pushes the waiting screen; each outcome of the request below pops it again.
        pageActivity.getNavigationManager().pushWaitingFragment();
        String paymentId = target.paymentMethod.id;
        StillWantItPost stillWantItPost = new StillWantItPost();
        stillWantItPost.paymentId = paymentId;
        stillWantItPost.quantity = target.quantity;
        stillWantItPost.skuContextId = target.sku.getSkuContextId();
        stillWantItPost.shippingAddressId = target.shippingAddress.getAddressId();
        // Sends the payment id, quantity, sku context id and address id, with Riskified session
        // data added, and handles the result through the IO schedulers from SchedulerTransformer.
        new DataManager().postStillWantIt(RiskifiedSessionManager.INSTANCE.addRiskifiedData(stillWantItPost))
                .compose(SchedulerTransformer.applyIOSchedulers())
                .subscribe(response -> {
                    if (response.isSuccessResponse()) {
                        pageActivity.getNavigationManager().popWaitingFragment();
                        // Pops this page off the back stack without revealing the page beneath,
                        // then pushes the confirmation page, so going back from the confirmation
                        // skips this page.
                        pageActivity.getNavigationManager().popBackStackWithoutShowingTopFragment(FragmentTransactionFactory.TRANSITION_TYPE_SLIDE_RIGHT);
                        pushSWIConfirmationPageFragment(target.product, target.sku, target.quantity);
                    } else {
                        // Uses the error response's text when there is one and falls back to the
                        // generic failure string otherwise.
                        String errorMessage =
                                response.errorResponse != null ? response.errorResponse.toString()
                                        : getString(R.string.swi_request_failed);
                        SnackbarUtil.Companion.showSnackbar(target.pageView, errorMessage);
                        pageActivity.getNavigationManager().popWaitingFragment();
                    }
                }, error -> handleV3ErrorResponse(), () -> pageActivity.getNavigationManager().popWaitingFragment());
    }


    private void getPaymentMethods(StillWantItPageFragment swiPageFragment) {
        getPaymentPreferred(swiPageFragment);
    }

    public void getPaymentPreferred(StillWantItPageFragment swiPageFragment) {
        // Added to subscription so onDestroy disposes it; the response is turned into a list of at
        // most one method before selection.
        subscription.add(new DataManager().getPaymentPreferred()
                .compose(SchedulerTransformer.applyIOSchedulers())
                .subscribe(response -> {
                    // Pops the waiting screen on every response, whether it succeeded or not.
                    pageActivity.getNavigationManager().popWaitingFragment();
                    if (response.isSuccessResponse()) {
                        List<BraintreePaymentMethod> paymentMethods = new ArrayList<>();
                        if (response.hasData()) {
                            paymentMethods.add(response.data);
                        }
                        handleV3PaymentMethodsReceived(swiPageFragment, paymentMethods);
                    } else {
                        handleResponseError(response);
                    }
                }, error -> handleV3ErrorResponse(), () -> pageActivity.getNavigationManager().popWaitingFragment()));
    }


    /**
     * Keeps only methods whose card type is not PAYPAL. With more than one left, it takes the
     * first preferred one and keeps the current value if none is preferred. With exactly one, it
     * takes that one. With none, it leaves paymentMethod unchanged.
     */
    private void
    handleV3PaymentMethodsReceived(StillWantItPageFragment swiPageFragment,
                                   List<BraintreePaymentMethod> paypalPaymentMethods) {
        List<BraintreePaymentMethod> paymentMethodsList = new ArrayList<>();
        for (BraintreePaymentMethod paymentMethod : paypalPaymentMethods) {
            if (paymentMethod.getCardType() != CreditCard.CreditCardType.PAYPAL) {
                paymentMethodsList.add(paymentMethod);
            }
        }

        // For example, [Visa, preferred Mastercard] selects the Mastercard; the only caller here
        // passes at most one method, so that path normally takes the single-item branch below.
        if (paymentMethodsList.size() > 1) {
            for (BraintreePaymentMethod paymentMethod : paymentMethodsList) {
                if (paymentMethod.isPreferred()) {
                    swiPageFragment.paymentMethod = paymentMethod;
                    break;
                }
            }
            swiPageFragment.update();
            return;
        }

        if (paymentMethodsList.size() > 0) {
            swiPageFragment.paymentMethod = paymentMethodsList.get(0);
        }
        swiPageFragment.update();
    }

    private void getAddressAndPaymentPreferred() {
        // Fetches the preferred address from the server only if the member has not loaded it yet;
        // otherwise it reads the cached address list.
        if (!BaseApplication.Companion.getMember().isPreferredAddressRetrieved()) {
            final StillWantItPageFragment swiPageFragment = this;
            subscription.add(new DataManager().getAddressPreferred()
                    .compose(SchedulerTransformer.applyIOSchedulers())
                    .subscribe(response -> {
                        if (response.isSuccessResponse()) {
                            if (response.hasData()) {
                                processAddressResponse(response, swiPageFragment);
                            }
                            // Payment is fetched only after a successful address response, so a
                            // failed address call also leaves the payment empty.
                            getPaymentPreferred(swiPageFragment);
                        } else {
                            handleResponseError(response);
                        }
                    }, error -> handleV3ErrorResponse(), () -> pageActivity.getNavigationManager().popWaitingFragment()));
        } else {
            // Starts the payment fetch and then sets the address from the cached list right away.
            getPaymentPreferred(this);
            setPreferredAddress(this);
        }
    }

    private void setPreferredAddress(StillWantItPageFragment swiPageFragment) {
        List<Address> addressList = BaseApplication.Companion.getMember().getAddressList();
        // Falls back to an empty Address when no saved address is preferred, so shippingAddress is
        // non-null after this runs even with no saved addresses.
        swiPageFragment.shippingAddress = new Address();
        for (Address addr : addressList) {
            if (addr.preferred) {
                swiPageFragment.shippingAddress = addr;
                break;
            }
        }

        swiPageFragment.update();
    }

    private void processAddressResponse(GetAddressPreferredResponse addressPreferredResponse,
                                        StillWantItPageFragment swiPageFragment) {
        // Stores the address on the shared Member as well as on this page, so the cached branch
        // above can reuse it later.
        BaseApplication.Companion.getMember().setPreferredAddress(addressPreferredResponse.data);
        swiPageFragment.shippingAddress = addressPreferredResponse.data;

        swiPageFragment.update();
    }

    private void handleResponseError(V3ApiResponse response) {
        // Does nothing once the view is gone, because the snackbar needs pageView.
        if (pageView == null) {
            return;
        }

        String errorMessage = pageActivity.getNavigationManager()
                .getMessageFromErrorResponse(response.errorResponse);
        SnackbarUtil.Companion.showSnackbar(pageView, errorMessage);
        // Pops the waiting screen with the flag set and hands the failure to the navigation
        // manager with false.
        pageActivity.getNavigationManager().popWaitingFragment(true);
        pageActivity.getNavigationManager().handleV3ApiJsonRpcRequestFailures(false);
    }

    private void handleV3ErrorResponse() {
        // Used for thrown request errors: it pops the waiting screen and hands off to the
        // navigation manager's default failure handling.
        pageActivity.getNavigationManager().popWaitingFragment();
        pageActivity.getNavigationManager().handleV3ApiJsonRpcRequestFailures();
    }

    /**
     * Hands the same product, sku and quantity to the confirmation page and records the purchase
     * in the funnel tracker.
     */
    protected void pushSWIConfirmationPageFragment(RGGProduct product, Sku sku, int quantity) {
        SWIConfirmationFragment swiConfirmationFragment = new SWIConfirmationFragment();
        swiConfirmationFragment.product = product;
        swiConfirmationFragment.sku = sku;
        swiConfirmationFragment.quantity = quantity;
        pageActivity.getNavigationManager().pushFragment(swiConfirmationFragment);
        AnalyticsFunnelKt.trackStillWantItPurchased(product.getName());
    }

    public void onEvent(PaymentMethodAddedEvent event) {
        // A new card added before any address is known triggers a fresh address and payment fetch;
        // its later result can replace the card assigned below.
        if (shippingAddress == null) {
            getAddressAndPaymentPreferred();
        }
        // Uses the added method directly without the PayPal filter applied to fetched methods.
        paymentMethod = event.paymentMethod;
        update();
    }

    public void onEvent(ShippingAddressSelectedEvent event) {
        // Takes the picker's address as given, including null.
        shippingAddress = event.shippingAddress;
        update();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventManager.unregister(this);
        // Clears the address and payment fetches so their callbacks stop after the page is
        // destroyed.
        subscription.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so events reach this page only while it is
        // started, plus the window opened by onCreateView.
        EventManager.register(this);
    }

}
