package com.dortavan.common.base;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lornelio.ruelala.core.event.EventManager;
import com.lornelio.ruelala.core.event.ReAuthEvent;
import com.lanvolix.ruelala.data.event.CartCountUpdatedEvent;
import com.lanvolix.ruelala.data.store.NavigationSection;
import com.dortavan.common.R;
import com.dortavan.common.analytics.AnalyticsFunnelKt;
import com.dortavan.common.api.Reauthenticator;
import com.dortavan.common.base.toolbar.MenuItems;
import com.dortavan.common.base.toolbar.ToolbarUtilKt;
import com.dortavan.common.delegate.DataStoreManager;
import com.dortavan.common.delegate.GoogleLoginDelegate;
import com.dortavan.common.delegate.LifecycleDelegate;
import com.dortavan.common.delegate.LifecycleDelegateManager;
import com.dortavan.common.event.ActivityRequestCode;
import com.dortavan.common.event.GoogleApiClientEvent;
import com.dortavan.common.lib.evergage.campaigns.BannerCampaign;
import com.dortavan.common.lib.evergage.campaigns.DomesticBannerCampaign;
import com.dortavan.common.lib.evergage.campaigns.InternationalBannerCampaign;
import com.dortavan.common.location.LocationService;
import com.dortavan.common.login.LoginLauncher;
import com.dortavan.common.util.AccessUtilKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Base of every screen of the app. It holds the page stack (the NavigationManager the subclass
 * makes in factoryNavigationManager), the lifecycle delegates, the toolbar with its menu and the
 * bottom navigation of drawer activities, and it subscribes the screen to the event bus while it
 * is started, so onEvent handlers of subclasses receive events.
 *
 * The content is R.layout.main (toolbar, page container, bottom navigation, welcome mat); a
 * subclass that sets its own content view after super.onCreate replaces it.
 */
public abstract class BaseActivity extends AppCompatActivity implements LoginLauncher {

    private static final int DELEGATE_TYPE_GOOGLE_LOGIN = 7;

    private final LifecycleDelegateManager delegateManager = new LifecycleDelegateManager();

    private NavigationManager navigationManager;

    /**
     * Null for a plain screen. DRAWER (set by the home screen before super.onCreate) shows the
     * bottom navigation.
     */
    private ActivityType activityType;

    /** The options menu handed over by subclasses in onCreateOptionsMenu; null before that. */
    private Menu menu;

    /** Toolbar items hidden on the next menu preparation; see ToolbarUtil.hideMenuItems. */
    private List<MenuItems> hiddenMenuItems = new ArrayList<>();

    private NavigationSection selectedSiteSection;

    /** Shipping banner campaigns, in priority order: the first visible one is the active one. */
    private final List<BannerCampaign> bannerCampaigns =
            Arrays.asList(new DomesticBannerCampaign(), new InternationalBannerCampaign());

    private boolean activityDestroyed = false;

    // region Abstract API

    /** Adds the lifecycle delegates (see addDelegateOfType) the screen needs. */
    public abstract void setupDelegates();

    public abstract NavigationManager factoryNavigationManager();

    public abstract void handleRequestError(String errorMessage, boolean showAsDialog);

    public abstract void launchStartupActivity(String errorMessage, Intent launchingIntent);

    public abstract void handleOnResumeDeveloperPreferencesFragment(PreferenceFragmentCompat fragment);

    public abstract void launchBoutiquesMainActivity();

    public abstract void showSearchToolbarForBrands();

    public abstract void showBottomNavVisibility(boolean visibility);

    public abstract void showProminentDisclosure();

    public abstract void launchOrderDetail(boolean shouldSynthesizeBackStack, long orderId);

    public abstract void launchCheckout(boolean cartWasUpdated);

    public abstract void launchOrderHistory();

    public abstract void launchWebView(String title, String url, String content, boolean shouldUseBrowser, boolean authenticateRequest);

    /** Returns whether the Borderfree welcome mat was shown. */
    public abstract boolean showBorderfreeWelcomeMatIfEnabled();

    public abstract void hideBorderfreeWelcomeMat();

    // endregion

    // region Lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        ToolbarUtilKt.initializeCustomActionBar(this);
        initializeBottomNavigation();

        for (BannerCampaign campaign : bannerCampaigns) {
            campaign.setHandler(this);
        }
        delegateManager.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventManager.register(this);
        delegateManager.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        delegateManager.onRestart();
    }

    /**
     * The delegates see the background flag first (analytics reads it); then a return from the
     * background is handled and the flag is cleared.
     */
    @Override
    protected void onResume() {
        super.onResume();
        delegateManager.onResume();
        updateBrandsTabVisibility();
        // Whether the member is abroad (sign-up and checkout ask); checked once per process.
        LocationService.INSTANCE.checkLocationIfRequired();

        BaseApplication application = BaseApplication.Companion.getInstance();
        if (application.wasInBackground()) {
            handleAppForegrounding();
        }
        application.stopActivityTransitionTimer();
    }

    @Override
    protected void onPause() {
        // If no other screen of the app resumes within the transition time, the app counts as
        // having gone to the background.
        BaseApplication.Companion.getInstance().startActivityTransitionTimer();
        delegateManager.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        delegateManager.onStop();
        EventManager.unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        activityDestroyed = true;
        delegateManager.onDestroy();
        super.onDestroy();
    }

    /**
     * Called from onResume when the app comes back from the background. Refreshes the member's
     * account when it is stale.
     */
    public void handleAppForegrounding() {
        if (BaseApplication.Companion.getMember() != null) {
            DataStoreManager.refreshMemberAccountDetailsOnAppResume(null);
        }
    }

    public boolean isActivityDestroyed() {
        return activityDestroyed;
    }

    /**
     * The Google sign-in activity answers here; its result goes to the Google login delegate. An
     * empty answer counts as a cancelled sign-in.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (ActivityRequestCode.GOOGLE_SIGN_IN_REQUEST.matches(requestCode)) {
            GoogleSignInResult result = data != null ? Auth.GoogleSignInApi.getSignInResultFromIntent(data) : null;
            if (result == null) {
                result = new GoogleSignInResult(null, new Status(CommonStatusCodes.CANCELED));
            }
            EventManager.post(new GoogleApiClientEvent(result));
        }
    }

    // endregion

    // region Delegates and login

    public void addDelegateOfType(int type) {
        delegateManager.addDelegateOfType(type, this);
    }

    @Override
    public LifecycleDelegate getDelegate(int delegateType) {
        return delegateManager.getDelegate(delegateType);
    }

    /** Null unless the screen added delegate type 7. */
    public GoogleLoginDelegate getGoogleLoginDelegate() {
        return (GoogleLoginDelegate) delegateManager.getDelegate(DELEGATE_TYPE_GOOGLE_LOGIN);
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    public void onLogin() {
        delegateManager.onLogin();
    }

    public void onLogout() {
        delegateManager.onLogout();
    }

    /** Signs out of Google and forgets its ID token. */
    public void resetSocialAccounts() {
        GoogleLoginDelegate googleLoginDelegate = getGoogleLoginDelegate();
        if (googleLoginDelegate != null) {
            googleLoginDelegate.signOut();
        }
        BaseApplication.Companion.getInstance().setGoogleClientIdToken(null);
    }

    /** A request answered 401: sign in again silently with the saved credentials. */
    public void onEvent(ReAuthEvent event) {
        new Reauthenticator().reauthenticate();
    }

    // endregion

    // region Navigation

    public NavigationManager getNavigationManager() {
        if (navigationManager == null) {
            navigationManager = factoryNavigationManager();
        }
        return navigationManager;
    }

    public void handleRequestError(String errorMessage) {
        handleRequestError(errorMessage, false);
    }

    public void updateActivityType(ActivityType activityType) {
        this.activityType = activityType;
    }

    public boolean isDrawerActivity() {
        return activityType == ActivityType.DRAWER;
    }

    public NavigationSection getSelectedSiteSection() {
        return selectedSiteSection;
    }

    public void setSelectedSiteSection(NavigationSection selectedSiteSection) {
        this.selectedSiteSection = selectedSiteSection;
    }

    public List<BannerCampaign> getBannerCampaigns() {
        return bannerCampaigns;
    }

    /** The first visible banner campaign, or null. */
    public BannerCampaign getActiveBannerCampaign() {
        for (BannerCampaign campaign : bannerCampaigns) {
            if (campaign.isVisible()) {
                return campaign;
            }
        }
        return null;
    }

    // endregion

    // region Bottom navigation

    private void initializeBottomNavigation() {
        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation_view);
        if (bottomNavigationView == null) {
            return;
        }
        bottomNavigationView.setOnItemSelectedListener(item -> {
            DrawerItems drawerItem = drawerItemForId(item.getItemId());
            if (drawerItem == null) {
                return false;
            }
            AnalyticsFunnelKt.trackPanelNavigationItemSelection(drawerItem.getDisplayName(), drawerItem.getFirebaseTabName());
            return onDrawerItemSelected(drawerItem);
        });
        setBottomNavVisibility(true);
    }

    private static DrawerItems drawerItemForId(int itemId) {
        for (DrawerItems drawerItem : DrawerItems.values()) {
            if (drawerItem.getItemId() == itemId) {
                return drawerItem;
            }
        }
        return null;
    }

    /**
     * Handles a bottom navigation tap. Returns true when the tap was handled here; subclasses call
     * super first and act only on false. The base handles none.
     */
    public boolean onDrawerItemSelected(DrawerItems item) {
        return false;
    }

    /**
     * Selects the tab as a tap on it does: the tab is marked and its page opens (each page's
     * action leaves a page that already shows alone).
     */
    public void setSelectedBottomNavButton(DrawerItems item) {
        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation_view);
        if (bottomNavigationView != null) {
            MenuItem menuItem = bottomNavigationView.getMenu().findItem(item.getItemId());
            if (menuItem != null) {
                menuItem.setChecked(true);
            }
        }
        onDrawerItemSelected(item);
    }

    /** Only drawer activities show the bottom navigation; on other screens it stays hidden. */
    public void setBottomNavVisibility(boolean visible) {
        int visibility = visible && isDrawerActivity() ? View.VISIBLE : View.GONE;
        View bottomNavigationView = findViewById(R.id.bottom_navigation_view);
        if (bottomNavigationView != null) {
            bottomNavigationView.setVisibility(visibility);
        }
        View topBorder = findViewById(R.id.bottom_navigation_top_border);
        if (topBorder != null) {
            topBorder.setVisibility(visibility);
        }
    }

    public void setBottomNavBarVisibility(boolean visible) {
        setBottomNavVisibility(visible);
    }

    /** The Brands tab follows the brands switch, unless a developer setting forces it. */
    private void updateBrandsTabVisibility() {
        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation_view);
        if (bottomNavigationView == null) {
            return;
        }
        MenuItem brandsItem = bottomNavigationView.getMenu().findItem(DrawerItems.BRANDS.getItemId());
        if (brandsItem != null) {
            BaseApplication application = BaseApplication.Companion.getInstance();
            boolean enabled;
            if (application.isBrandNavTabForceOn()) {
                enabled = true;
            } else if (application.isBrandNavTabForceOff()) {
                enabled = false;
            } else {
                enabled = AccessUtilKt.brandsTabEnabled();
            }
            brandsItem.setVisible(enabled);
        }
    }

    // endregion

    // region Toolbar menu

    public Menu getMenu() {
        return menu;
    }

    public void setMenu(Menu menu) {
        this.menu = menu;
    }

    public List<MenuItems> getHiddenMenuItems() {
        return hiddenMenuItems;
    }

    public void setHiddenMenuItems(List<MenuItems> hiddenMenuItems) {
        this.hiddenMenuItems = hiddenMenuItems;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean result = super.onPrepareOptionsMenu(menu);
        ToolbarUtilKt.setMenuItemsVisibility(this);
        ToolbarUtilKt.setMenuCartDrawable(this);
        return result;
    }

    /**
     * Up on a drawer activity steps back through its page stack; other screens handle up
     * themselves.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = super.onOptionsItemSelected(item);
        if (!handled && isDrawerActivity() && item.getItemId() == android.R.id.home) {
            onBackPressed();
            handled = true;
        }
        return handled;
    }

    /** Redraws the bag icon with the member's cart count. */
    public void refreshBagCountBadge() {
        ToolbarUtilKt.setMenuCartDrawable(this);
    }

    public void onEventMainThread(CartCountUpdatedEvent event) {
        ToolbarUtilKt.setMenuCartDrawable(this, event.getCartCount());
    }

    // endregion

    // region Window and preferences

    public void setAdjustPan() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    public void setAdjustResize() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /** Stores a flag in the default shared preferences, where the screens read them back. */
    public void updateSharedPreferences(DataStoreManager.UserPreferenceKey key, boolean value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferences.edit().putBoolean(key.getValue(), value).apply();
    }

    /**
     * The Borderfree welcome mat is shown once, to a signed-in member, while Borderfree is on.
     */
    public boolean shouldShowWelcomeMat() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        return BaseApplication.Companion.getMember() != null
                && BaseApplication.Companion.getInstance().isBorderfreeEnabled()
                && !preferences.getBoolean(DataStoreManager.UserPreferenceKey.HAS_SHOWN_BF_WELCOMEMAT.getValue(), false);
    }

    // endregion
}
