/*
 * Shows the order confirmation screen after checkout. onCreate builds a ThankYouPresenter from the
 * launching intent and attaches this activity as its ThankYouView, and the presenter is started in
 * onResume. The activity then provides the text, the keep-shopping button and the recently viewed
 * strip through the view methods. On a fresh start it sends a user with no member to the top-level
 * event list and tags the checkout confirmation screen once. Back, the keep-shopping button and an
 * unhandled home item all lead to the top-level event list, except in the development app when the
 * developer settings fragment is on top.
 */
package com.lanvolix.ruelala.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import com.lornelio.ruelala.core.configuration.AppConfig;
import com.lornelio.ruelala.core.extensions.StringExtensionsKt;
import com.lornelio.ruelala.core.util.Logger;
import com.lornelio.ruelala.core.util.PerformanceTracker;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.data.model.cart.LocalCart;
import com.lanvolix.ruelala.databinding.PageThankYouBinding;
import com.lanvolix.ruelala.extensions.activity.BaseRueActivity;
import com.lanvolix.ruelala.lib.utils.IntentLauncher;
import com.lanvolix.ruelala.lib.utils.PopupUtils;
import com.dortavan.common.analytics.AnalyticsFunnelKt;
import com.dortavan.common.analytics.DiscoverySessionManager;
import com.dortavan.common.base.BaseApplication;
import com.dortavan.common.base.toolbar.ToolbarUtilKt;
import com.dortavan.common.event.AnalyticsEvents;
import com.dortavan.common.lib.image.ImageViewExtensionsKt;
import com.dortavan.common.model.analytics.AnalyticsScreenInfo;
import com.dortavan.common.model.db.DatabaseProductV3;
import com.dortavan.common.model.db.ProductViewModel;
import com.dortavan.common.model.db.ProductViewModelFactory;
import com.dortavan.common.pages.fragments.DeveloperSettingsFragment;
import com.dortavan.common.pages.presenter.ThankYouPresenter;
import com.dortavan.common.pages.views.ThankYouView;
import com.dortavan.common.util.ResourceAccessKt;

import java.util.Objects;

public class ThankYouActivity extends BaseRueActivity implements ThankYouView {

    /**
     * Set in onCreate after super.onCreate(), so anything that runs before that point sees null.
     */
    private PageThankYouBinding binding;
    /**
     * Null until onCreate creates it from the intent, which is why onDestroy checks it first.
     */
    ThankYouPresenter presenter;
    /**
     * Scoped to this activity through ViewModelProvider, so the same instance is returned after a
     * configuration change; it supplies the recently viewed products.
     */
    private ProductViewModel productViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // Delegates are set up before super.onCreate() is called.
            setupDelegates();
        }

        super.onCreate(savedInstanceState);
        // The factory wraps the application's product repository and is only used when no
        // ProductViewModel exists yet for this activity.
        productViewModel = new ViewModelProvider(this, new ProductViewModelFactory(BaseApplication.Companion.getInstance().getProductRepository())).get(ProductViewModel.class);

        // The member check and confirmation tracking run only on a fresh start, so the
        // confirmation is not tagged again when the activity is recreated.
        if (savedInstanceState == null) {
            // onCreate does not return after this launch, so the layout, presenter and tracking
            // below still run.
            if (BaseApplication.Companion.getMember() == null) {
                launchBoutiquesMain(null);
            }
        }

        binding = PageThankYouBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ToolbarUtilKt.initializeCustomActionBar(this);

        presenter = new ThankYouPresenter(getIntent());
        // Attached here, before onResume calls presenter.onStart(), so the presenter has a view to
        // call back into.
        presenter.attachView(this);

        // Reuses the back handling, so keep shopping goes to the top-level event list just as back
        // does.
        binding.buttonKeepShopping.setOnClickListener(view -> onBackPressed());

        if (savedInstanceState == null) {
            // Runs only on a fresh start, so a recreated activity does not tag the confirmation a
            // second time.
            trackCheckoutConfirmation(presenter.getOrderdId());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ToolbarUtilKt.updateActionBar(this, getString(R.string.thank_you));
        ToolbarUtilKt.hideAllMenuItems(this);
        // Clears the discovery session each time this screen resumes, not only on the first
        // resume.
        DiscoverySessionManager.INSTANCE.clearSession();
        // Logs the elapsed time under the place-order tracking key.
        PerformanceTracker.getInstance().logElapsedTime(Logger.ELAPSED_TRACKING_PLACE_ORDER);
        presenter.onStart();

    }

    @Override
    public void onDestroy() {
        // The presenter might not be initialized at this point.
        if (presenter != null) {
            // Lets the presenter release its view before the activity itself is destroyed.
            presenter.onDestroy();
        }
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {

        // In the development app the developer settings fragment might be on top; only the top fragment is checked
        if (AppConfig.getInstance().isDevelopmentApp() &&
                getNavigationManager().getTopFragment() instanceof DeveloperSettingsFragment) {

            // Restores the title and shows the main layout again before popping the developer
            // fragment, so the thank-you page is visible once it is gone.
            ToolbarUtilKt.updateActionBar(this, getString(R.string.thank_you));
            findViewById(R.id.ThankYouMainLayout).setVisibility(View.VISIBLE);
            getNavigationManager().popBackStack();

        } else {
            // Back never returns to the previous screen here; it launches the top-level event list
            // with no extra intent.
            launchBoutiquesMain(null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass gets the first chance; only an unhandled home (up) item is routed to
        // onBackPressed and then reported as handled.
        boolean wasHandled = super.onOptionsItemSelected(item);

        if (!wasHandled && android.R.id.home == item.getItemId()) {
            onBackPressed();
            wasHandled = true;
        }

        return wasHandled;
    }

    // region ThankYouView
    @Override
    public void initializeKeepShopping() {

        binding.buttonKeepShopping.setActivated(true);
    }

    @Override
    public void initializeTextViews(String orderId, String confirmStatusText, String explanationText) {

        // Fills the confirmation status and explanation views with the text the presenter passes
        // in.
        binding.checkoutSuccessConfirmStatus.setText(confirmStatusText);
        binding.checkoutSuccessButWhyStopNow.setText(explanationText);
    }
    @Override
    public void initializeRecentlyViewed() {
        // The observer is bound to this activity's lifecycle. Each emission appends one thumbnail
        // for every product with a non-empty image ref; for example, three products where one has
        // an empty ref add two thumbnails. A null or empty list hides the whole scroll view.
        productViewModel.getAllUnexpiredV3Products().observe(this, products -> {
            if (products != null && products.size() > 0) {
                LayoutInflater inflater = LayoutInflater.from(this);

                for (final DatabaseProductV3 rggProduct : products) {
                    if (!TextUtils.isEmpty(rggProduct.getRecentlyViewedImageRef())) {
                        // Inflated with attachToRoot false so the container supplies the layout
                        // params, and the view is added explicitly below.
                        ImageView imageView = (ImageView) inflater.inflate(R.layout.adapter_view_recently_viewed_item, binding.checkoutRecentlyViewedLayout, false);
                        // TextUtils.isEmpty is true for null, so the ref is non-null here. It is
                        // turned into an image URL, with the loader drawable shown while the image
                        // loads.
                        ImageViewExtensionsKt.loadImage(imageView, StringExtensionsKt.convertToImageUrl(Objects.requireNonNull(rggProduct.getRecentlyViewedImageRef())), R.drawable.loader_product_detail);
                        imageView.setOnClickListener(view -> onRecentlyViewedClick(rggProduct));
                        binding.checkoutRecentlyViewedLayout.addView(imageView);
                    }
                }
            } else {
                binding.checkoutRecentlyViewedScrollview.setVisibility(View.GONE);
            }
        });
        // Expired products are removed after the observer is registered.
        productViewModel.removeExpiredV3Products();
    }

    /**
     * Sets the recently viewed referrer on the product, wraps its deep link in an ACTION_VIEW
     * intent and passes it to the top-level event list to open.
     */
    public void onRecentlyViewedClick(DatabaseProductV3 rggProduct) {
        rggProduct.setReferrer(AnalyticsEvents.ProductReferrerActions.Recently_Viewed.displayName);
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(rggProduct.generateDeepLink()));
        intent.putExtra("AnalyticsSession", 52);
        launchBoutiquesMain(intent);
    }
    @Override
    public void setupDelegates() {
        // Called from onCreate before super.onCreate(), and only on a fresh start.
        addDelegateOfType(0);
    }

    @Override
    public void showRateAppPopup() {
        PopupUtils.showRatingDialog(this);
    }

    @Override
    public String getRue365ShippingMessageText() {
        return ResourceAccessKt.getResourceString(R.string.order_conf_free_standard_shipping_go_for_it);
    }

    private void launchBoutiquesMain(final Intent intent) {
        // this is used while launching the landing page activity any time user needs to be sent
        // back to the landing page
        IntentLauncher.launchTopLevelEventListActivity(this, intent);
    }

    /**
     * The order id is written to the member's cart only when it is non-null, non-zero and a member
     * exists. It stays there only while the checkout properties are built and the screen is
     * tagged, then is set back to null. For example, 1234 sets "1234", tags the screen and clears
     * it. With null or 0 the cart stays null and the properties are built from null.
     */
    public void trackCheckoutConfirmation(Long orderId) {
        // Properties on this screen info are replaced on every call.
        AnalyticsScreenInfo info = AnalyticsEvents.AnalyticsScreen.CheckoutConfirmation.getInfo();
        LocalCart cart = null;
        if(orderId != null && orderId != 0L && BaseApplication.Companion.getMember() != null ) {
            cart = BaseApplication.Companion.getMember().getCart();
            cart.setOrderId(orderId.toString());
        }
        info.properties = AnalyticsEvents.buildCheckoutPropertiesWithOrderId(cart);
        AnalyticsFunnelKt.tagAnalyticsScreen(info);
        if (cart != null) {
            cart.setOrderId(null);
        }
    }

    @Override
    public void showLoading() {
        // Pushes a waiting fragment; each call should be paired with hideLoading, which pops it.
        getNavigationManager().pushWaitingFragment();
    }

    @Override
    public void hideLoading() {
        getNavigationManager().popWaitingFragment();
    }
}
