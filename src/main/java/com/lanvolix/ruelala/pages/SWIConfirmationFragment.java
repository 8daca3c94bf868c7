/*
 * Shows the confirmation page for a still-want-it request on one product SKU. The caller sets
 * product, sku and quantity, then onCreateView inflates the layout and initialize fills in the
 * expiry date, item row, final-sale note, order summary, terms link and keep-shopping button from
 * those fields. The host activity is cast once in onAttach and supplies navigation and the
 * toolbar. Every initializer reads pageView, which onCreateView sets. The screen is tagged for
 * analytics on attach and again on each reveal, with checkout properties built from the current
 * member's cart.
 */
package com.lanvolix.ruelala.pages;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.ruelala.core.extensions.StringExtensionsKt;
import com.lornelio.ruelala.core.money.CurrencyAmount;
import com.lornelio.ruelala.core.util.LogSafe;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.data.model.member.Member;
import com.lanvolix.ruelala.data.model.product.RGGProduct;
import com.lanvolix.ruelala.data.model.product.Sku;
import com.lanvolix.ruelala.extensions.activity.BaseRueActivity;
import com.lanvolix.ruelala.lib.utils.IntentLauncher;
import com.lanvolix.ruelala.pages.presenter.ResourceUtils;
import com.dortavan.common.analytics.AnalyticsFunnelKt;
import com.dortavan.common.base.BaseApplication;
import com.dortavan.common.base.BaseFragment;
import com.dortavan.common.base.toolbar.ToolbarUtilKt;
import com.dortavan.common.event.AnalyticsEvents;
import com.dortavan.common.lib.ab.experiments.LoyaltyShippingUpdate;
import com.dortavan.common.lib.image.ImageViewExtensionsKt;
import com.dortavan.common.model.analytics.AnalyticsScreenInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint(BaseFragment.class)
public class SWIConfirmationFragment extends Hilt_SWIConfirmationFragment {

    private static final String TAG = "SWIConfirmationFragment";
    /**
     * Host activity, set in onAttach. onResume, onRevealed and both click listeners call through
     * it, so none of them may run before attach.
     */
    private BaseRueActivity pageActivity;

    private View pageView;
    /**
     * One shared formatter giving full weekday, full month name, two-digit day and four-digit year
     * in US English, used only for the expiry line.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("EEEE, MMMM dd, yyyy", Locale.US);

    /**
     * The caller sets these before the view is created. getSubTotal and the item and summary rows
     * all read them, so product and sku must be non-null by then.
     */
    public int quantity;
    public RGGProduct product;
    public Sku sku;

    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The context is cast here so a host of the wrong type fails at attach, with a message
            // naming the required class, rather than later at first use.
            pageActivity = (BaseRueActivity) context;
            LogSafe.d(TAG, "" + pageActivity);
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must be an instance of " + BaseRueActivity.class.getCanonicalName());
        }

        // The screen info is filled with checkout properties from the member's cart before
        // tagging, so the event carries the current order id.
        AnalyticsScreenInfo screenInfo = AnalyticsEvents.AnalyticsScreen.StillWantItConfirmation.getInfo();
        screenInfo.properties = AnalyticsEvents.buildCheckoutPropertiesWithOrderId(BaseApplication.Companion.getMember().getCart());
        AnalyticsFunnelKt.tagAnalyticsScreen(screenInfo);
    }

    @Override public void onResume() {
        super.onResume();
        // The toolbar is retitled and its menu cleared only while this fragment is top of the
        // navigation stack, so resuming beneath another page leaves that page's toolbar alone.
        if (pageActivity.getNavigationManager().isThisTopFragment(this)) {
            ToolbarUtilKt.updateActionBar(pageActivity, getString(R.string.action_bar_title_still_want_it));
            ToolbarUtilKt.hideAllMenuItems(pageActivity);
        }
    }

    public void onRevealed() {
        // Unlike onResume there is no top-fragment check here, and the screen is tagged again so
        // each reveal is recorded as a view.
        super.onRevealed();
        ToolbarUtilKt.updateActionBar(pageActivity, getString(R.string.action_bar_title_still_want_it));
        ToolbarUtilKt.hideAllMenuItems(pageActivity);
        AnalyticsScreenInfo screenInfo = AnalyticsEvents.AnalyticsScreen.StillWantItConfirmation.getInfo();
        screenInfo.properties = AnalyticsEvents.buildCheckoutPropertiesWithOrderId(BaseApplication.Companion.getMember().getCart());
        AnalyticsFunnelKt.tagAnalyticsScreen(screenInfo);
    }


    private CurrencyAmount getSubTotal() {
        // Unit price times quantity: a price of 25.00 with quantity 3 gives 75.00. The item row
        // and the summary both use it.
        return sku.getPrice().times(quantity);
    }

    private void initializeItemDetails() {
        TextView productName = pageView.findViewById(R.id.item_name);
        productName.setText(product.getName());

        ImageView productImageView = pageView.findViewById(R.id.item_image_view);
        // The loader drawable is set first so it shows while loadImage fetches the real image.
        productImageView.setImageResource(R.drawable.loader_product_list);

        // The image URL depends on the SKU color. With a null sku, null is passed and
        // getProductListImageUrl picks the image.
        String colorName = sku == null ? null : sku.getColor();
        String imageUrl = product.getProductListImageUrl(colorName);
        ImageViewExtensionsKt.loadImage(productImageView, StringExtensionsKt.convertToImageUrl(imageUrl));

        TextView productSizeColor = pageView.findViewById(R.id.item_size_color);
        productSizeColor.setText(sku.getColorSize());

        TextView productQtyPrice = pageView.findViewById(R.id.item_qty_price);
        // Count and unit price, e.g. "3 @ " followed by the localized price. Locale.US fixes how
        // the count is formatted.
        productQtyPrice.setText(String.format(Locale.US, "%d @ %s", quantity, sku.getPrice().localizedString()));

        TextView productSubtotal = pageView.findViewById(R.id.item_subtotal);
        productSubtotal.setText(getSubTotal().localizedString());
    }

    private void initializeSummary() {

        //Order Summary
        TextView checkoutOrderSubtotalValue = pageView.findViewById(R.id.checkout_order_subtotal_value);
        // Recomputed here rather than shared with the item row. The inputs are the same, so the
        // value matches.
        CurrencyAmount subTotal = getSubTotal();
        checkoutOrderSubtotalValue.setText(subTotal.localizedString());

        TextView checkoutOrderTaxValue = pageView.findViewById(R.id.checkout_order_tax_value);
        // Tax and shipping amounts are not known on this page, so both show the tbd_star text.
        checkoutOrderTaxValue.setText(getString(R.string.tbd_star));

        TextView checkoutOrderShippingLabel = pageView.findViewById(R.id.checkout_order_shipping_label);
        Member member = BaseApplication.Companion.getMember();
        // A zero-cent subtotal for a member passing isRue365 picks the first label, or for isRue30
        // the second. Any non-zero subtotal, e.g. 75.00, falls through to the standard label.
        // isRue365 is tested first, so a member passing both gets the first.
        if (member.isRue365() && subTotal.getCents() == 0) {
            checkoutOrderShippingLabel.setText(getString(R.string.shipping_rue_365));
        } else if (member.isRue30() && subTotal.getCents() == 0) {
            checkoutOrderShippingLabel.setText(getString(R.string.shipping_rue_30));
        } else {
            checkoutOrderShippingLabel.setText(getString(R.string.shipping_standard));
        }

        TextView checkoutOrderShippingValue = pageView.findViewById(R.id.checkout_order_shipping_value);
        checkoutOrderShippingValue.setText(getString(R.string.tbd_star));

        // The summary layout's credit, total, discount and savings rows are hidden because this
        // page shows no final total.
        pageView.findViewById(R.id.checkout_order_credit_layout).setVisibility(View.GONE);
        pageView.findViewById(R.id.checkout_order_total_layout).setVisibility(View.GONE);
        pageView.findViewById(R.id.checkout_order_discount_layout).setVisibility(View.GONE);
        pageView.findViewById(R.id.checkout_order_total_savings).setVisibility(View.GONE);
    }

    private void initializeFinalSaleText() {
        TextView finalSaleText = pageView.findViewById(R.id.final_sale_text);

        if (product.isFinalSale()) {
            finalSaleText.setVisibility(View.VISIBLE);
        } else {
            finalSaleText.setVisibility(View.GONE);
        }
    }

    private void initializeKeepShoppingButton() {
        Button keepShoppingButton = pageView.findViewById(R.id.button_keep_shopping);
        keepShoppingButton.setActivated(true);
        // Tapping leaves this page for the top-level event list, passing null as the second
        // argument.
        keepShoppingButton.setOnClickListener(view -> IntentLauncher.launchTopLevelEventListActivity(pageActivity, null));
    }

    private void initializeTermsLink() {
        TextView swiTermsView = pageView.findViewById(R.id.swi_terms_text);
        // The terms open in an in-app web page titled with the terms string. The two false flags
        // go straight to pushWebViewPageFragment.
        swiTermsView.setOnClickListener(v -> pageActivity.getNavigationManager().pushWebViewPageFragment("https://help.example/hc/en-us/articles/360011562753", getString(R.string.action_bar_title_terms_and_conditions), false, false));
    }

    // Requests expire 45 days from now
    private Date getSWIExpirationDate() {
        // The L suffix keeps the arithmetic in long. 45 * 86400 * 1000 is 3,888,000,000 ms, above
        // the int maximum of 2,147,483,647, so int math would wrap.
        return new Date(System.currentTimeMillis() + 45L * 86400 * 1000);
    }

    private void initializeExpiresText() {
        TextView expiresTextView = pageView.findViewById(R.id.expires_text);
        // The date is computed when the view is built, so recreating the view moves the shown
        // expiry forward.
        expiresTextView.setText(String.format("Your request expires on %s", DATE_FORMAT.format(getSWIExpirationDate())));
    }

    private void initialize() {
        initializeExpiresText();
        initializeItemDetails();
        initializeFinalSaleText();
        initializeSummary();
        initializeTermsLink();
        initializeKeepShoppingButton();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        pageView = inflater.inflate(R.layout.page_swi_confirmation, container, false);
        makeViewTouchOpaque(pageView);
        TextView termsDetails = pageView.findViewById(R.id.swi_terms_details_confirm);
        ((TextView) pageView.findViewById(R.id.tax_label)).setText(R.string.tax_without_asterisk);
        // The experiment switch chooses which shipping fee string is inserted into the terms
        // sentence.
        LoyaltyShippingUpdate shippingTextFromExp = new LoyaltyShippingUpdate();
        String shippingText = shippingTextFromExp.isSwitchEnabled() ? ResourceUtils.getResourceString(R.string.shipping_11_99) : ResourceUtils.getResourceString(R.string.shipping_9_99);
        termsDetails.setText(getString(R.string.if_we_can_fulfill___, shippingText));

        // initialize runs last because every initializer looks up its views through pageView,
        // which is only assigned by the inflate above.
        initialize();
        return pageView;
    }

}
