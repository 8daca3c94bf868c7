/*
 * Drives the app's shipping-abroad flows end to end through AppDriver taps and waits, against the
 * per-test server from StubServerRule, whose admin calls flip feature switches, set exchange
 * rates, geolocation and sessions before or between steps. Choosing a country or currency makes
 * the app start FxRateService, which Robolectric only records, so every test calls
 * runFxRateService after such a choice; until then the currency code or converted prices never
 * appear and the waits fail. The private helpers build on each other: chooseCountry is the shared
 * step for canadianHome and currenciesShippingToCanada, and topPage waits for a checkout page in
 * the activity's navigation stack.
 */
package com.lanvolix.ruelala.international;

import static com.lanvolix.ruelala.AppDriver.back;
import static com.lanvolix.ruelala.AppDriver.rowWith;
import static com.lanvolix.ruelala.AppDriver.shown;
import static com.lanvolix.ruelala.AppDriver.tap;
import static com.lanvolix.ruelala.AppDriver.tapText;
import static com.lanvolix.ruelala.AppDriver.textOf;
import static com.lanvolix.ruelala.AppDriver.waitForText;
import static com.lanvolix.ruelala.AppDriver.waitForTextOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import java.util.concurrent.TimeUnit;

import com.dortavan.common.base.BaseActivity;
import com.dortavan.common.pages.fragments.BorderfreeCheckoutWebviewCommonFragment;
import com.dortavan.common.pages.fragments.EswCheckoutWebviewFragment;
import com.lanvolix.ruelala.AppDriver;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.StubServerRule;
import com.lanvolix.ruelala.activity.TopLevelEventsListEntryPointActivity;
import com.lanvolix.ruelala.data.service.FxRateService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

/** Shipping abroad: country and currency, their exchange rates, and the hosted checkouts. */
@RunWith(RobolectricTestRunner.class)
// a tall screen, so that the whole checkout list is laid out at once
@Config(qualifiers = "w360dp-h2000dp")
public class InternationalTest {

    /**
     * One member for every test; the asMember calls use the same credentials to change or read
     * that account's bag on the server side.
     */
    private static final String EMAIL = "ann@example.com";
    private static final String PASSWORD = "password1";

    /**
     * A fresh server per test, so switches, rates and bag contents set by one test do not carry
     * into the next.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void aCountryAndACurrencyChosenInTheAccountPriceTheShopUntilTheUnitedStatesComeBack() {
        Activity home = AppDriver.home(EMAIL, PASSWORD);
        // the currency page asks the rate of the currency it holds, then of the one chosen
        currenciesShippingToCanada(home);
        // Tapping Euro starts the rate request, which only finishes once the service is run on the
        // next line.
        tap(rowWith(home, R.id.selectCurrencyList, "Euro"));
        runFxRateService();
        waitForText(home, "EUR");
        // the daily refresh asks the rate of the currency chosen last
        ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        // The alarm's PendingIntent keeps the intent it will send; its currency_code must be EUR,
        // the last choice, and not CAD from before.
        assertEquals("EUR", shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent().getStringExtra("currency_code"));
        back(home);
        tap(home, R.id.bottom_navigation_boutiques);
        waitForTextOf(home, R.id.carousel_product_sale_price, "From €119.00");
        AppDriver.openProduct(home, "Fall Boots", "Leather Ankle Boot");
        waitForTextOf(home, R.id.pdpInfoSalesPrice, "€83.00 – €92.00");

        back(home);
        tap(home, R.id.bottom_navigation_account);
        tapText(home, "Country and Currency");
        // No service run is needed here: USD shows right after the country is chosen.
        chooseCountry(home, "United States");
        waitForText(home, "USD");
        back(home);
        tap(home, R.id.bottom_navigation_boutiques);
        waitForTextOf(home, R.id.carousel_product_sale_price, "From $129.00");
        AppDriver.openProduct(home, "Fall Boots", "Leather Ankle Boot");
        waitForTextOf(home, R.id.pdpInfoSalesPrice, "$89.99 – $99.99");
    }

    @Test
    public void theWelcomeMatOpensTheCountryAndCurrencyOptions() {
        // Signs in from a fresh start; the welcome mat's button opens the same options page as the
        // Account tab.
        Activity home = AppDriver.logIn(AppDriver.start(), EMAIL, PASSWORD);
        tap(home, R.id.bf_welcomemat_button);
        waitForText(home, "Shipping destination");
        chooseCountry(home, "Germany");
        runFxRateService();
        waitForText(home, "EUR");
    }

    @Test
    public void aTurnOfTheScreenOnTheOptionsPagesBringsBackTheHome() {
        // the home starts over on the boutiques, the pages that were open made again under them
        Activity home = AppDriver.home(EMAIL, PASSWORD);
        tap(home, R.id.bottom_navigation_account);
        tapText(home, "Country and Currency");
        tapText(home, "Shipping destination");
        // rowWith only waits for the Canada row without tapping it, so the screen turns while the
        // country list is open.
        rowWith(home, R.id.allCountryList, "Canada");
        waitForText(AppDriver.recreate(home), "Fall Boots");

        // A second start reaches the currency list before its turn, covering the other options
        // page.
        Activity again = AppDriver.start();
        currenciesShippingToCanada(again);
        rowWith(again, R.id.selectCurrencyList, "Euro");
        waitForText(AppDriver.recreate(again), "Fall Boots");
    }

    @Test
    public void theCountryAndCurrencyEntryShowsWhenInternationalIsTurnedOnByTheNextSignIn() throws Exception {
        // The switch is off at sign-in, so the entry is missing; turning it on while signed in is
        // only checked after logging out and signing in again.
        server.admin("POST", "_admin/switch?name=enable_rue_borderfree_mobile_app&on=false");
        Activity home = AppDriver.logIn(AppDriver.start(), EMAIL, PASSWORD);
        tap(home, R.id.bottom_navigation_account);
        waitForText(home, "My Info");
        assertFalse(AppDriver.showsText(home, "Country and Currency"));

        server.admin("POST", "_admin/switch?name=enable_rue_borderfree_mobile_app&on=true");
        tap(home, R.id.accountLogOutButton);
        home = AppDriver.signIn(AppDriver.next(home), EMAIL, PASSWORD);
        tap(home, R.id.bottom_navigation_account);
        tapText(home, "Country and Currency");
        waitForText(home, "Shipping destination");
    }

    @Test
    public void theRateIsFetchedAgainOnReturnToTheForegroundAndAtTheNextSignIn() throws Exception {
        Activity home = canadianHome();
        openBoots(home);
        waitForTextOf(home, R.id.pdpInfoSalesPrice, "CA$122.00 – CA$136.00");

        // The server's CAD rate changes, but the prices only follow once the app fetches the rate
        // again.
        server.admin("POST", "_admin/fxrate?currency=CAD&rate=2.0");
        // the app goes to the background (the process lifecycle tells it a moment after its last
        // screen stops) and comes back
        AppDriver.controller(home).pause().stop();
        // Lets the delayed background notice from the process lifecycle run before the activity is
        // started again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.controller(home).start().resume();
        runFxRateService();
        back(home);
        openBoots(home);
        // Both later ranges divide back to the same base, 180.00 / 2.0 = 135.00 / 1.5 = 90.00, so
        // only the fetched rate differs between them.
        waitForTextOf(home, R.id.pdpInfoSalesPrice, "CA$180.00 – CA$200.00");

        // a start with the saved credentials signs in again
        server.admin("POST", "_admin/fxrate?currency=CAD&rate=1.5");
        Activity again = AppDriver.start();
        runFxRateService();
        openBoots(again);
        waitForTextOf(again, R.id.pdpInfoSalesPrice, "CA$135.00 – CA$150.00");
    }

    @Test
    public void theBorderfreeCheckoutLoadsTheHostedPageAndItsCompletionClearsTheBagAndConfirms() throws Exception {
        // The item goes into the bag on the server before sign-in, so the bag opened below already
        // holds it.
        server.asMember(EMAIL, PASSWORD, "POST", "api/v3.1/cart/items/", "{\"skuContextId\":\"5501\",\"quantity\":1}");
        Activity home = canadianHome();
        back(home);
        tap(home, R.id.menu_my_cart);
        Activity checkout = AppDriver.next(home);
        waitForTextOf(checkout, R.id.international_shipping_country_text, "CA");
        tap(checkout, R.id.checkout_place_order_button);

        BorderfreeCheckoutWebviewCommonFragment page = topPage(checkout, BorderfreeCheckoutWebviewCommonFragment.class);
        WebView web = shown(checkout, R.id.borderfree_content_webview);
        // The hosted page is loaded as data with a base URL, and that data must contain the
        // fragment's targetUrl.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(page.targetUrl));
        String done = StubServerRule.followLink(page.targetUrl, "Place order");
        // followLink fetches the hosted page and returns its Place order link; the client must
        // take over that URL (true), which is how completion reaches the app.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, AppDriver.pageRequest(Uri.parse(done))));
        waitForText(checkout, "Keep shopping");
        assertEquals(checkout.getString(R.string.action_bar_title_order_confirmation), textOf(checkout, R.id.actionBarTitle));
        // The bag count on the server drops to zero once the order is complete.
        assertTrue(server.asMember(EMAIL, PASSWORD, "GET", "api/v3.1/cart/count/", null).contains("\"count\":0"));
    }

    @Test
    public void withEswTheCountriesComeFromItsDataFileAndItsCheckoutPlacesTheOrder() throws Exception {
        Activity checkout = eswBagShippingTo("Germany");
        waitForTextOf(checkout, R.id.view_checkout_order_subtotal, "€100.00");
        tap(checkout, R.id.checkout_place_order_button);

        EswCheckoutWebviewFragment page = topPage(checkout, EswCheckoutWebviewFragment.class);
        WebView web = shown(checkout, R.id.checkoutWebView);
        assertEquals(page.targetUrl, web.getUrl());
        String confirmation = StubServerRule.followLink(page.targetUrl, "Place order");
        // Unlike the Borderfree client, the ESW client returns false and lets the WebView load the
        // confirmation itself, so the test loads it on the next line.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, AppDriver.pageRequest(Uri.parse(confirmation))));
        web.loadUrl(confirmation);
        assertTrue(server.asMember(EMAIL, PASSWORD, "GET", "api/v3.1/cart/count/", null).contains("\"count\":0"));
        // back from the confirmation leaves for the shop
        back(checkout);
        assertTrue(AppDriver.next(checkout) instanceof TopLevelEventsListEntryPointActivity);
    }

    @Test
    public void aVisitorAbroadIsAskedForEmailsAtSignUp() throws Exception {
        // A visitor outside the country per geolocation gets the email opt-in checkbox on sign-up.
        server.admin("POST", "_admin/geolocation?domestic=false");
        Activity gate = AppDriver.start();
        tap(gate, R.id.accessGateSignUpButton);
        StubServerRule.idleUntil(() -> gate.findViewById(R.id.signUpEmailOptInCheckBox).isShown());
    }

    @Test
    public void withEswACountryThatRoundsToNinetyNineEndsItsPricesSo() throws Exception {
        // $89.99 with the tax and the rate is £85.31, which goes up to whole pounds, £86, and then to £86.99
        waitForTextOf(eswBagShippingTo("United Kingdom"), R.id.view_checkout_order_subtotal, "£86.99");
    }

    /** The bag, with a pair of boots in it, of a member who ships to this country of the ESW data file. */
    private Activity eswBagShippingTo(String country) throws Exception {
        // The ESW switch is on before sign-in, so the options list comes from ESW's data file and
        // is internationalOptionRecyclerView rather than allCountryList.
        server.admin("POST", "_admin/switch?name=esw_enabled__android__rue&on=true");
        server.asMember(EMAIL, PASSWORD, "POST", "api/v3.1/cart/items/", "{\"skuContextId\":\"5501\",\"quantity\":1}");
        Activity home = AppDriver.logIn(AppDriver.start(), EMAIL, PASSWORD);
        tap(home, R.id.bottom_navigation_account);
        tapText(home, "Country and Currency");
        tap(rowWith(home, R.id.internationalOptionRecyclerView, country));
        runFxRateService();
        tap(home, R.id.menu_my_cart);
        return AppDriver.next(home);
    }

    /** The home, signed in, shipping to Canada (chosen on the welcome mat's options page). */
    private static Activity canadianHome() {
        Activity home = AppDriver.logIn(AppDriver.start(), EMAIL, PASSWORD);
        tap(home, R.id.bf_welcomemat_button);
        chooseCountry(home, "Canada");
        runFxRateService();
        waitForText(home, "CAD");
        return home;
    }

    private static void openBoots(Activity home) {
        back(home);
        tap(home, R.id.bottom_navigation_boutiques);
        AppDriver.openProduct(home, "Fall Boots", "Leather Ankle Boot");
    }

    /** Waits until the page of this type is on top of the activity's pages, and returns it. */
    private static <F extends Fragment> F topPage(Activity activity, Class<F> type) {
        // Polls until the top page, skipping a waiting page, is of the asked type; the activity
        // must be a BaseActivity or the cast fails.
        StubServerRule.idleUntil(() -> type.isInstance(((BaseActivity) activity).getNavigationManager().getTopFragmentIgnoringWaitingFragment()));
        return type.cast(((BaseActivity) activity).getNavigationManager().getTopFragmentIgnoringWaitingFragment());
    }

    /**
     * From the home, ships to Canada through the Account tab's options, then opens the currency
     * page; the service asks each rate.
     */
    private static void currenciesShippingToCanada(Activity home) {
        tap(home, R.id.bottom_navigation_account);
        tapText(home, "Country and Currency");
        chooseCountry(home, "Canada");
        runFxRateService();
        waitForText(home, "CAD");
        // Opening the currency page starts the service again for its rates, so it is run once
        // more.
        tapText(home, "Currency");
        runFxRateService();
    }

    /** Opens the shipping destinations from the options page and picks one. */
    private static void chooseCountry(Activity home, String country) {
        tapText(home, "Shipping destination");
        tap(rowWith(home, R.id.allCountryList, country));
    }

    /** Runs the exchange-rate service that the app started, as the system runs an IntentService. */
    private static void runFxRateService() {
        // Builds the service with the intent the app started and runs create, handleIntent and
        // destroy in the order the system would.
        Robolectric.buildIntentService(FxRateService.class, AppDriver.startedService(FxRateService.class))
                .create().handleIntent().destroy();
    }
}
