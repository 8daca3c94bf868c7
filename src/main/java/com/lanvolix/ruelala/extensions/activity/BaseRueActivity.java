/*
 * Base activity for the app's screens: it sets up how pages are created, routes the back key by
 * page, and starts the other screens. A fragment factory is installed before the base class
 * restores state, so pages rebuilt by the system get the same parts as new ones. A back press is
 * handled by the top page of the navigation manager, and the boutique tab is reselected
 * afterwards. In development builds, a long press of back opens a developer menu. The toolbar
 * title is saved when that menu opens and restored when leaving it. The other screens are started
 * by intents with a right-to-left slide, and a welcome overlay can be shown and dismissed.
 */
package com.lanvolix.ruelala.extensions.activity;

import android.app.TaskStackBuilder;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.preference.PreferenceFragmentCompat;

import com.dortavan.common.base.FragmentTransactionFactory;
import com.lanvolix.ruelala.activity.SplashActivity;
import com.lornelio.ruelala.core.configuration.AppConfig;
import com.lornelio.ruelala.core.event.SiteOfflineEvent;
import com.lornelio.ruelala.core.util.StringUtil;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.activity.CheckoutActivity;
import com.lanvolix.ruelala.activity.OrderDetailActivity;
import com.lanvolix.ruelala.activity.OrderHistoryActivity;
import com.lanvolix.ruelala.activity.WebViewActivity;
import com.lanvolix.ruelala.data.developer.DeveloperBackStackUtility;
import com.lanvolix.ruelala.lib.utils.IntentLauncher;
import com.lanvolix.ruelala.lib.utils.RueIntentLauncher;
import com.lanvolix.ruelala.RLLApplication;
import com.lanvolix.ruelala.data.model.product.RGGProduct;
import com.lanvolix.ruelala.pages.fragments.AccountPageFragment;
import com.lanvolix.ruelala.pages.fragments.StillWantItPageFragment;
import com.lanvolix.ruelala.pages.enums.CustomerSupportItem;
import com.lanvolix.ruelala.pages.views.CountryCurrencyOptionViewImpl;
import com.lanvolix.ruelala.pages.views.SelectCountryViewImpl;
import com.lanvolix.ruelala.pages.views.SelectCurrencyViewImpl;
import com.dortavan.common.access.AccessGateFragment;
import com.dortavan.common.access.LoginFragment;
import com.dortavan.common.access.SignUpFragment;
import com.dortavan.common.analytics.InternationalOptionSource;
import com.dortavan.common.base.BaseActivity;
import com.dortavan.common.base.DrawerItems;
import com.dortavan.common.base.NavigationManager;
import com.dortavan.common.base.toolbar.ToolbarUtilKt;
import com.dortavan.common.delegate.DataStoreManager;
import com.dortavan.common.model.analytics.FirebaseAnalyticsProvider;
import com.dortavan.common.pages.fragments.BoutiqueMainPagerFragment;
import com.dortavan.common.pages.fragments.BrandAZPageFragment;
import com.dortavan.common.pages.customersupport.CustomerSupportFragment;
import com.dortavan.common.pages.fragments.CountryCurrencyOptionFragment;
import com.dortavan.common.pages.fragments.DeveloperSettingsFragment;
import com.dortavan.common.pages.fragments.SearchViewFragment;
import com.dortavan.common.pages.fragments.SelectCountryFragment;
import com.dortavan.common.pages.fragments.SelectCurrencyFragment;
import com.dortavan.common.pages.fragments.WebViewPageFragment;
import com.dortavan.common.util.CoreUIUtilsKt;
import com.dortavan.common.util.SnackbarUtil;
import com.dortavan.common.widget.CustomFontButton;

import java.util.Arrays;

public class BaseRueActivity extends BaseActivity {

    private static final String TAG = BaseRueActivity.class.getSimpleName();

    /**
     * Toolbar title saved when the developer menu is opened by a long press of back. It is
     * restored and cleared on the next back from that menu. Null means there is nothing to
     * restore.
     */
    private String toolbarTitle;

    /**
     * The pages that are handed their parts when they are made (a launcher, a view and its
     * source, the support items, the chosen product) are made the same way when the system
     * restores them after the activity is recreated; the country and currency pages of the
     * checkout have its source.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate, because the saved fragments are recreated during that
        // call and would otherwise go through the default factory.
        getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
            @NonNull
            @Override
            public Fragment instantiate(@NonNull ClassLoader classLoader, @NonNull String className) {
                // Worked out on each call. In this activity, or any subclass that is a
                // CheckoutActivity, the pages get Cart; on every other screen they get Account.
                InternationalOptionSource source = BaseRueActivity.this instanceof CheckoutActivity
                        ? InternationalOptionSource.Cart : InternationalOptionSource.Account;
                // Classes are matched by their fully qualified name, and each match builds a new
                // page with its own new launcher or view object.
                if (className.equals(AccessGateFragment.class.getName())) {
                    return AccessGateFragment.Companion.newInstance(new RueIntentLauncher());
                } else if (className.equals(LoginFragment.class.getName())) {
                    return LoginFragment.Companion.newInstance(new RueIntentLauncher());
                } else if (className.equals(SignUpFragment.class.getName())) {
                    return SignUpFragment.Companion.newInstance(new RueIntentLauncher());
                } else if (className.equals(CountryCurrencyOptionFragment.class.getName())) {
                    return CountryCurrencyOptionFragment.Companion.newInstance(new CountryCurrencyOptionViewImpl(), source);
                } else if (className.equals(SelectCountryFragment.class.getName())) {
                    return SelectCountryFragment.Companion.newInstance(new SelectCountryViewImpl(), source);
                } else if (className.equals(SelectCurrencyFragment.class.getName())) {
                    return SelectCurrencyFragment.Companion.newInstance(new SelectCurrencyViewImpl(), source);
                } else if (className.equals(CustomerSupportFragment.class.getName())) {
                    // Every support item, in the enum's declaration order.
                    return CustomerSupportFragment.Companion.newInstance(Arrays.asList(CustomerSupportItem.values()));
                } else if (className.equals(StillWantItPageFragment.class.getName())) {
                    // the chosen product, its sku and the quantity, as SWIActivity hands them on
                    RGGProduct product = RLLApplication.getInstance().getStore().getSelectedProduct();
                    StillWantItPageFragment page = new StillWantItPageFragment();
                    page.setProduct(product);
                    // Falls back to the product's first sku when none is selected.
                    page.setSku(product.getSelectedSku() != null ? product.getSelectedSku() : product.getSkus().get(0));
                    // The quantity is taken from this activity's launching intent, and is 0 when
                    // that extra is absent.
                    page.setQuantity(getIntent().getIntExtra("quantity", 0));
                    return page;
                }
                // Any other class goes to the default factory, which builds it through its
                // no-argument constructor.
                return super.instantiate(classLoader, className);
            }
        });
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {

        // Taken once, before anything is popped; the branches below test this page, not the page
        // left on top.
        Fragment topLevelFragment = getNavigationManager().getTopFragment();

        // The developer menu is checked first, and only in development builds. The cleared title
        // keeps a later back from applying it again. The bottom bar is shown again because
        // handleOnResumeDeveloperPreferencesFragment hid it. The early return skips the boutique
        // tab check at the end.
        if (AppConfig.getInstance().isDevelopmentApp() &&
                getNavigationManager().getTopFragment() instanceof DeveloperSettingsFragment) {

            if (toolbarTitle != null) {
                ToolbarUtilKt.updateTitle(this, toolbarTitle);
                toolbarTitle = null;
            }
            getNavigationManager().onBackPressed();
            setBottomNavVisibility(true);
            return;
        } else if (isDrawerActivity()) {

            // A web page first steps back through its own history, and the page is popped only
            // when it had no history to go back to.
            if (topLevelFragment instanceof WebViewPageFragment) {
                boolean webViewGoBackTriggered = ((WebViewPageFragment) topLevelFragment).webViewGoBackIfPossible();

                if (!webViewGoBackTriggered) {
                    getNavigationManager().onBackPressed();
                }
            } else if (topLevelFragment instanceof SearchViewFragment) {

                ((SearchViewFragment) topLevelFragment).handleBackPressed();

                // The search page is removed without an animation, after it has run its own back
                // handling.
                getNavigationManager().popFragment(true, FragmentTransactionFactory.TRANSITION_TYPE_NONE);
            } else if (topLevelFragment instanceof AccountPageFragment) {
                setBottomNavVisibility(true);
                getNavigationManager().onBackPressed();
            } else if (topLevelFragment instanceof BrandAZPageFragment) {

                // A true result means the brand list was reached by direct search, so it is
                // popped. Otherwise nothing is popped here, and the page's own
                // goToPreviousFragment handles the back.
                boolean isDirectSearch = ((BrandAZPageFragment) topLevelFragment).goToPreviousFragment();
                if (isDirectSearch) {
                    getNavigationManager().popFragment(true, FragmentTransactionFactory.TRANSITION_TYPE_NONE);
                }
            } else {
                getNavigationManager().onBackPressed();
            }
        } else if (getNavigationManager().getCountOfFragments() > 1) {
            getNavigationManager().onBackPressed();
        } else {
            DeveloperBackStackUtility.Companion.pop(null);
            super.onBackPressed();
        }

        // Once navigation is done, if the boutique pager is now on top, its bottom tab is selected
        // so the bar matches the page shown.
        if (getNavigationManager().getTopFragment() instanceof BoutiqueMainPagerFragment) {
            setSelectedBottomNavButton(DrawerItems.BOUTIQUES);
        }
    }


    @Override
    public void setupDelegates() {

        addDelegateOfType(0);
        addDelegateOfType(7);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        // Outside development builds, long presses are left to the base class.
        if (!AppConfig.getInstance().isDevelopmentApp()) return super.onKeyLongPress(keyCode, event);

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!(getNavigationManager().getTopFragment() instanceof DeveloperSettingsFragment)) {
                // The title is read before the push, so that back can restore it once the menu is
                // gone.
                toolbarTitle = ToolbarUtilKt.getTitleFromCustomActionBar(this);
                try {
                    getNavigationManager().pushFragment(new DeveloperSettingsFragment());
                } catch (Exception e) {
                    SnackbarUtil.Companion.showSnackbar(findViewById(R.id.drawer_layout), "Unable to launch Developer Menu.");
                    e.printStackTrace();
                    // The title is cleared on failure, so a later back does not apply a title that
                    // was never replaced.
                    toolbarTitle = null;
                }
            }
        }
        // In development builds, a long press is reported as handled for every key code, not only
        // back.
        return true;
    }

    @Override
    public void handleRequestError(String errorMessage, boolean showAsDialog) {
        // Messages that StringUtil reports as empty are replaced by a generic retry text.
        if (StringUtil.isEmpty(errorMessage)) {
            errorMessage = "Whoops, we tripped on something in our closet! Please try again.";
        }

        if (showAsDialog) {
            CoreUIUtilsKt.showOkDialog(this, null, errorMessage);
        } else {
            // The snackbar is anchored to the window's content root. When that view is missing, no
            // message is shown, but the navigation manager below is still called.
            View parentView = findViewById(android.R.id.content);
            if (parentView != null) {
                SnackbarUtil.Companion.showSnackbar(parentView, errorMessage);
            }
        }
        getNavigationManager().handleV3ApiJsonRpcRequestFailures(false);
    }

    public View getView() {
        // Null when the current layout has no mainLayout view.
        return findViewById(R.id.mainLayout);
    }

    @Override
    public void launchStartupActivity(String errorMessage, Intent launchingIntent) {
        // With an error, the access gate opens in startup-login mode, carrying the launching
        // intent and the message; without one, the splash screen opens.
        if (errorMessage != null) {
            IntentLauncher.launchAccessGateActivity(this, SplashActivity.ACCESS_GATE_STARTUP_LOGIN, launchingIntent, true, errorMessage);
        } else {
            IntentLauncher.launchSplashActivity(this);
        }
    }

    @Override
    public void handleOnResumeDeveloperPreferencesFragment(PreferenceFragmentCompat fragment) {
        // Acts only while this preferences page is on top. The bottom bar it hides is shown again
        // when back leaves the developer menu.
        if (getNavigationManager().isThisTopFragment(fragment)) {

            ToolbarUtilKt.updateActionBar(this, getString(R.string.action_bar_title_developer_settings));
            ToolbarUtilKt.hideAllMenuItems(this);
            setBottomNavVisibility(false);
        }
    }

    public void onEvent(SiteOfflineEvent event) {
        // The site-offline screen is started with the redirect URL carried by the event.
        IntentLauncher.launchSiteOfflineActivity(this, event.redirectUrl);
    }

    @Override
    public void launchBoutiquesMainActivity() {
        IntentLauncher.launchTopLevelEventListActivity(this, null);
    }

    @Override
    public void showSearchToolbarForBrands() {
        ToolbarUtilKt.updateActionBar(this, 2, null);
        // The back button and the default menu items are turned on for the brand search toolbar.
        ToolbarUtilKt.toggleBackButton(this, true);
        ToolbarUtilKt.showDefaultMenuItems(this);
    }

    @Override
    public void showBottomNavVisibility(boolean visibility) {
        setBottomNavVisibility(visibility);
    }

    @Override
    public void showProminentDisclosure() {
    }

    @Override
    public void launchOrderDetail(boolean shouldSynthesizeBackStack, long orderId) {
        // CLEAR_TOP reuses an order detail already in the task and closes the screens above it.
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // TaskStackBuilder puts the intent's declared parent screens below it, so back leads to
        // the parent and not out of the app. The slide animation is applied on both paths.
        if (shouldSynthesizeBackStack) {
            TaskStackBuilder.create(this)
                    .addNextIntentWithParentStack(intent).startActivities();
        } else {
            startActivity(intent);
        }
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void launchCheckout(boolean updated_cart) {
        // When already on checkout, this screen is finished (after any shared transition). A new
        // checkout is then started carrying the updated-cart flag.
        if (this instanceof CheckoutActivity) {
            ActivityCompat.finishAfterTransition(this);
        }
        Intent checkoutIntent = new Intent(this, CheckoutActivity.class);
        checkoutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        checkoutIntent.putExtra("checkout_cart_update", updated_cart);
        startActivity(checkoutIntent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void launchOrderHistory() {
        Intent intent = new Intent(this, OrderHistoryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void launchWebView(String title, String url, String content, boolean shouldUseBrowser, boolean authenticateRequest) {
        Intent webViewIntent = new Intent(this, WebViewActivity.class);

        webViewIntent.putExtra("bundleArgWebViewTitle", title);
        webViewIntent.putExtra("bundleArgWebViewUrl", url);
        webViewIntent.putExtra("bundleArgWebViewContent", content);
        webViewIntent.putExtra("bundleArgWebViewAuthenticate", authenticateRequest);
        // The shouldUseBrowser argument is passed under the allow-external-links key.
        webViewIntent.putExtra("bundleArgWebViewAllowExternalLinks", shouldUseBrowser);

        startActivity(webViewIntent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public boolean showBorderfreeWelcomeMatIfEnabled() {
        // Returns true only when the overlay was shown and its buttons were wired. The listeners
        // are set again each time this runs.
        if(shouldShowWelcomeMat()){

            findViewById(R.id.bf_welcomemat).setVisibility(View.VISIBLE);
            findViewById(R.id.bf_welcomemat).setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.gray_transparent, null));

            // The empty listener takes clicks on the overlay, so the views beneath it receive
            // none.
            findViewById(R.id.bf_overlay).setOnClickListener(v ->{
                //prevents touches from outside of welcome mat
            });

            ((CustomFontButton) findViewById(R.id.bf_welcomemat_close)).setOnClickListener(v -> {
                // Both buttons record that the overlay has been shown before hiding it.
                FirebaseAnalyticsProvider.INSTANCE.trackWelcomeMatDismissed();
                updateSharedPreferences(DataStoreManager.UserPreferenceKey.HAS_SHOWN_BF_WELCOMEMAT, true);
                hideBorderfreeWelcomeMat();
            });

            ((CustomFontButton) findViewById(R.id.bf_welcomemat_button)).setOnClickListener(v -> {
                FirebaseAnalyticsProvider.INSTANCE.trackWelcomeMatCTATapped();
                updateSharedPreferences(DataStoreManager.UserPreferenceKey.HAS_SHOWN_BF_WELCOMEMAT, true);
                hideBorderfreeWelcomeMat();
                // The country and currency page is always opened with the Account source, even on
                // checkout, unlike pages rebuilt by the factory.
                getNavigationManager().pushFragment(
                        CountryCurrencyOptionFragment.Companion.newInstance(
                                new CountryCurrencyOptionViewImpl(),
                                InternationalOptionSource.Account)
                );
            });

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void hideBorderfreeWelcomeMat() {
        // Uses GONE, so the overlay takes no layout space while hidden.
        findViewById(R.id.bf_welcomemat).setVisibility(View.GONE);
    }

    @Override
    public NavigationManager factoryNavigationManager() {
        // Each activity gets its own navigation manager, bound to it.
        return new RueNavigationManager(this);
    }
}
