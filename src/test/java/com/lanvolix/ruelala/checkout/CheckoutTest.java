/*
 * Drives the bag and the domestic checkout screens end to end under Robolectric, against a server
 * rule that each test can seed and query as the member. Most tests first put items in the bag
 * through the server (fillBag), then open the checkout from a signed-in home (checkout), act on
 * the screen, and check both the shown text and the server's own answer for the cart, offers,
 * addresses, payments or orders. Steps whose answer comes later wait on a condition through
 * StubServerRule.idleUntil. Flows that leave the app, the browser switch and the payment web page,
 * are played by hand: the started intent is read and the return or the result is fed back to the
 * checkout.
 */
package com.lanvolix.ruelala.checkout;

import static com.lanvolix.ruelala.AppDriver.shown;
import static com.lanvolix.ruelala.AppDriver.showsText;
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
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import java.util.regex.Matcher;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import com.dortavan.common.activity.AfterpayWebViewActivity;
import com.dortavan.common.base.BaseApplication;
import com.dortavan.common.base.WaitingOverlay;
import com.lanvolix.ruelala.AppDriver;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.StubServerRule;
import com.lanvolix.ruelala.activity.SplashActivity;
import com.lanvolix.ruelala.activity.ThankYouActivity;
import com.lanvolix.ruelala.data.model.afterpay.AfterpayPaymentData;
import com.lanvolix.ruelala.lib.service.TimerService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** The bag and the domestic checkout: lines, shipping method and placing the order. */
@RunWith(RobolectricTestRunner.class)
// a tall screen, so that the whole checkout list is laid out at once
@Config(qualifiers = "w360dp-h2000dp")
public class CheckoutTest {

    /**
     * The member's credentials, used both for the server calls that seed and read the bag and for
     * signing in on screen, so both sides see the same account.
     */
    private static final String EMAIL = "ann@example.com";
    private static final String PASSWORD = "password1";

    /**
     * Each test gets its own server state through this rule, so bags, addresses and orders from
     * one test do not carry into the next.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * Worked prices: the bag holds two boots at $89.99 and one tee at $19.00, so the subtotal is 2
     * × 89.99 + 19.00 = $198.98.
     */
    @Test
    public void bagLinesChangeQuantityAndGoAwayAndOpenTheirProduct() throws Exception {
        fillBag();
        Activity checkout = checkout();
        assertEquals("$198.98", textOf(checkout, R.id.view_checkout_order_subtotal));

        // The "2" is the boots' quantity; choosing 1 in the sheet leaves 89.99 + 19.00 = $108.99.
        tapText(checkout, "2");
        tapInDialog("1");
        waitForTextOf(checkout, R.id.view_checkout_order_subtotal, "$108.99");
        waitForText(checkout, "$89.99");

        // The tee's row is found as the parent of its name, so the remove button looked up inside
        // it is the tee's own and not the boots'.
        View teeRow = (View) AppDriver.withText(checkout, "Cotton Tee").getParent();
        tap(teeRow.findViewById(R.id.checkout_item_list_row_remove_button));
        tapInDialog(checkout.getString(R.string.dialog_remove));
        StubServerRule.idleUntil(() -> !showsText(checkout, "Cotton Tee"));
        waitForTextOf(checkout, R.id.view_checkout_order_subtotal, "$89.99");
        // Checks the server's cart as well as the screen: the tee's sku must be gone from the
        // member's bag, not only hidden.
        assertFalse(server.asMember(EMAIL, PASSWORD, "GET", "api/v3.1/cart/", null).contains("5561"));

        // With the tee removed only the boots remain, so tapping their name must open their
        // product page.
        tapText(checkout, "Leather Ankle Boot");
        waitForTextOf(checkout, R.id.pdpInfoProductName, "Leather Ankle Boot");
    }

    @Test
    public void anExpiredBagAsksToReloadThenIsCleared() throws Exception {
        fillBag();
        // The admin call expires the member's bag on the server before the checkout opens, so the
        // first load already fails.
        server.admin("POST", "_admin/expire-cart?email=" + EMAIL);
        Activity checkout = checkout();
        waitForText(checkout, checkout.getString(R.string.cart_standard_error_title));
        // reloading meets the expired bag again: the code clears it
        tapText(checkout, checkout.getString(R.string.cart_standard_error_action_text));
        waitForText(checkout, checkout.getString(R.string.cart_clear_cart_error_title));
        // The clearing has to reach the server: the bag's count there ends at zero.
        assertTrue(server.asMember(EMAIL, PASSWORD, "GET", "api/v3.1/cart/count/", null).contains("\"count\":0"));
    }

    /**
     * No fillBag here, so the member's bag starts empty.
     */
    @Test
    public void anEmptyBagShowsTheEmptyState() {
        Activity checkout = checkout();
        waitForText(checkout, checkout.getString(R.string.empty_cart_title));
        // With nothing to buy, the place-order button must not be visible.
        assertFalse(checkout.findViewById(R.id.checkout_place_order_button).isShown());
    }

    @Test
    public void anotherShippingMethodChangesTheTotalsAsTheServerComputesThem() throws Exception {
        fillBag();
        Activity checkout = checkout();
        // The default method ships free; the total is kept to compare after the change.
        assertEquals("FREE", textOf(checkout, R.id.view_checkout_shipping_value));
        String total = textOf(checkout, R.id.checkout_order_total_value);

        tap(checkout, R.id.checkout_shipping_method_edit_button);
        tapText(checkout, "Two Day");
        // The button is looked up on every check and may be null while the list is rebuilt, hence
        // the null test before isShown.
        StubServerRule.idleUntil(() -> checkout.findViewById(R.id.checkout_place_order_button) != null
                && checkout.findViewById(R.id.checkout_place_order_button).isShown());
        waitForTextOf(checkout, R.id.view_checkout_shipping_value, "$14.99");
        assertFalse(total.equals(textOf(checkout, R.id.checkout_order_total_value)));
        // The (?s) flag lets the pattern span lines, and [^}]* keeps "selected":true inside the
        // same object as method 4, so another method's selection cannot match.
        assertTrue(server.asMember(EMAIL, PASSWORD, "GET", "api/v3.3/offer/", null)
                .matches("(?s).*\"id\":\"4\",\"name\":\"Two Day\"[^}]*\"selected\":true.*"));
    }

    @Test
    public void anotherSavedAddressShipsTheOrderWithItsTax() throws Exception {
        fillBag();
        Activity checkout = checkout();
        // The tax is read before the switch so that the wait below can end as soon as the server's
        // recomputed tax shows.
        String tax = textOf(checkout, R.id.view_checkout_order_tax_value);
        tap(checkout, R.id.view_checkout_shipping_address);
        tap(AppDriver.rowWith(checkout, R.id.address_list_view, "500 Pine St"));
        waitForTextOf(checkout, R.id.view_checkout_shipping_address_text, "500 Pine St");
        // Washington's rate, not Massachusetts'
        StubServerRule.idleUntil(() -> !tax.equals(textOf(checkout, R.id.view_checkout_order_tax_value)));
        // The offer on the server must now name the chosen saved address by its id.
        assertTrue(server.asMember(EMAIL, PASSWORD, "GET", "api/v3.3/offer/", null).contains("\"addressId\":302"));
    }

    @Test
    public void aNewAddressEnteredByHandAfterTheSearchFindsNothingIsSavedAndShipsTheOrder() throws Exception {
        // The admin switch turns on the address search so that the flow goes through it to the
        // by-hand form.
        server.admin("POST", "_admin/switch?name=address-autocomplete__android__all&on=true");
        fillBag();
        Activity checkout = checkout();
        tap(checkout, R.id.view_checkout_shipping_address);
        tapText(checkout, "Add New Address");
        List<EditText> fields = AppDriver.addressFormByHand(checkout);
        // Fields in form order: index 5 is the state ("ZZ") and index 7 the phone ("312"), the two
        // values corrected below.
        AppDriver.fill(fields, "Ann", "Lee", "77 Elm St", "", "60601", "ZZ", "Chicago", "312");
        tap(checkout, R.id.address_save_button);
        // A three-digit phone is caught by the form itself before any save reaches the server.
        waitForText(checkout, checkout.getString(R.string.phone_number_invalid));
        fields.get(7).setText("3125550100");
        tap(checkout, R.id.address_save_button);
        // the server knows no state ZZ
        waitForText(checkout, "Please choose a US state.");
        // Only the fields at fault are replaced; the other values stay as typed.
        fields.get(5).setText("IL");
        tap(checkout, R.id.address_save_button);
        waitForTextOf(checkout, R.id.view_checkout_shipping_address_text, "77 Elm St");
        // The new address must be stored on the server, not only shown on the checkout.
        assertTrue(server.asMember(EMAIL, PASSWORD, "GET", "api/v3/addresses/", null).contains("77 Elm St"));
    }

    @Test
    public void anotherSavedCardOrANewCardThroughTheGatewayPays() throws Exception {
        fillBag();
        Activity checkout = checkout();
        tap(checkout, R.id.view_checkout_payment_method);
        tap(AppDriver.rowWith(checkout, R.id.payment_methods_list_view, "4444"));
        waitForTextOf(checkout, R.id.view_checkout_payment_method_text, "****4444");

        tap(checkout, R.id.view_checkout_payment_method);
        tapText(checkout, "Add New Card");
        // Eight digits are too short a card number, so the save stops at the form's own error.
        AppDriver.type(checkout, R.id.cardNumberEditText, "4111 1111");
        AppDriver.type(checkout, R.id.expiryDateEditText, "11/31");
        AppDriver.type(checkout, R.id.securityCodeEditText, "123");
        AppDriver.type(checkout, R.id.nameOnCardEditText, "Ann Lee");
        tap(checkout, R.id.payment_save_button);
        waitForText(checkout, checkout.getString(R.string.card_number_invalid));

        // the gateway turns the card into a nonce, the server keeps the card and the checkout takes it
        AppDriver.type(checkout, R.id.cardNumberEditText, "5105105105105100");
        tap(checkout, R.id.payment_save_button);
        // The checkout shows the card by its last four digits behind a mask.
        waitForTextOf(checkout, R.id.view_checkout_payment_method_text, "****5100");
        assertTrue(server.asMember(EMAIL, PASSWORD, "GET", "api/v3.3/payments/", null).contains("5100"));
    }

    @Test
    public void payPalsBrowserSwitchComesBackCancelledAndTheCheckoutGoesOn() throws Exception {
        // The admin switch turns on the browser-switch payment option shown in the list.
        server.admin("POST", "_admin/switch?name=enable_braintree_paypal&on=true");
        fillBag();
        Activity checkout = checkout();
        tap(checkout, R.id.view_checkout_payment_method);
        tap(AppDriver.rowWith(checkout, R.id.payment_methods_list_view, checkout.getString(R.string.payment_setup)));
        // Braintree opens the gateway's approval page in the browser...
        Intent browser = AppDriver.started(checkout, Intent.ACTION_VIEW);
        assertTrue(browser.getDataString(), browser.getDataString().contains("/client_api/paypal/approve?ba_token=BA-"));
        // While the browser is open, the checkout keeps its waiting overlay.
        assertTrue(waiting(checkout));
        // ...and the member comes back without approving: the switch ends as cancelled, with no error
        AppDriver.controller(checkout).pause().stop().restart().resume();
        StubServerRule.idleUntil(() -> !waiting(checkout));
        tap(AppDriver.rowWith(checkout, R.id.payment_methods_list_view, "4444"));
        waitForTextOf(checkout, R.id.view_checkout_payment_method_text, "****4444");
        // No dialog may be on screen: the latest one, if any, has to be closed.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void afterpaysPageCancelsBackToTheCheckoutAndConfirmsTheOrder() throws Exception {
        // The admin switch makes the pay-later option available in the payment list.
        server.admin("POST", "_admin/switch?name=afterpay__v1__android__all&on=true");
        fillBag();
        Activity checkout = checkout();
        tap(checkout, R.id.view_checkout_payment_method);
        tap(AppDriver.rowWith(checkout, R.id.payment_methods_list_view, "Afterpay"));
        // Choosing it relabels the place-order button, which shows the choice took effect.
        waitForTextOf(checkout, R.id.checkout_place_order_button, checkout.getString(R.string.checkout_with_afterpay));

        // Cancelling first must place no order: the boots are not in the member's order history.
        AfterpayPaymentData cancelled = throughAfterpay(checkout, false);
        assertFalse(server.asMember(EMAIL, PASSWORD, "GET", "api/v3/orderHistory/", null).contains("Leather Ankle Boot"));
        AfterpayPaymentData confirmed = throughAfterpay(checkout, true);
        // Each pass through the page starts its own checkout, so the confirmed pass carries a
        // different token than the cancelled one.
        assertFalse(cancelled.getCheckoutToken().equals(confirmed.getCheckoutToken()));
        assertTrue(AppDriver.next(checkout) instanceof ThankYouActivity);
        assertTrue(server.asMember(EMAIL, PASSWORD, "GET", "api/v3/orderHistory/", null).contains("Leather Ankle Boot"));
    }

    @Test
    public void placingTheOrderEmptiesTheBagAndThanksWithTheOrderAndTheRecentlyViewed() throws Exception {
        fillBag();
        // a product seen on the way is recently viewed
        Activity home = AppDriver.home(EMAIL, PASSWORD);
        AppDriver.openProduct(home, "Fall Boots", "Leather Ankle Boot");
        tap(home, R.id.menu_my_cart);
        Activity checkout = AppDriver.next(home);
        textOf(checkout, R.id.checkout_order_total_value);
        tap(checkout, R.id.checkout_place_order_button);
        Activity thanks = AppDriver.next(checkout);
        assertTrue(thanks instanceof ThankYouActivity);

        String history = server.asMember(EMAIL, PASSWORD, "GET", "api/v3/orderHistory/", null);
        // Takes the first six-digit id in the history, quoted or not; find() runs first in the
        // condition below, so group(1) is valid after it.
        Matcher order = Pattern.compile("\"id\":\"?(\\d{6})").matcher(history);
        assertTrue(order.find() && history.contains("Leather Ankle Boot"));
        assertTrue(server.asMember(EMAIL, PASSWORD, "GET", "api/v3.1/cart/count/", null).contains("\"count\":0"));
        waitForText(thanks, order.group(1));
        // the member's 30-day free shipping
        waitForText(thanks, String.format(thanks.getString(R.string.order_conf_but_why_stop_now), thanks.getString(R.string.rue30)));
        // the first order asks for a rating
        assertEquals(thanks.getString(R.string.rating_title),
                shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());
        ShadowDialog.getLatestDialog().dismiss();
        // turned, the page is made again and still thanks with the order
        thanks = AppDriver.controller(thanks).recreate().get();
        waitForText(thanks, order.group(1));

        ViewGroup recentlyViewed = AppDriver.shown(thanks, R.id.checkout_recently_viewed_layout);
        // Exactly one product was viewed, so the list holds exactly one entry, and its link
        // carries that product's id.
        assertEquals(1, recentlyViewed.getChildCount());
        tap(recentlyViewed.getChildAt(0));
        Activity again = AppDriver.next(thanks);
        assertTrue(again.getIntent().getDataString().contains("31001"));
    }

    @Test
    public void theBagReminderGoesOffAnHourBeforeItsFirstBoutiqueClosesAndOpensTheBag() throws Exception {
        fillBag();
        AppDriver.home(EMAIL, PASSWORD);
        // the home's resume starts the timer service (a second later); the system runs it
        Robolectric.buildService(TimerService.class, AppDriver.startedService(TimerService.class)).create().startCommand(0, 1);
        ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        StubServerRule.idleUntil(() -> alarms.peekNextScheduledAlarm() != null);

        // the boots' boutique closes first (in 2 days, the tee's in 3)
        long closes = Long.parseLong(server.asMember(EMAIL, PASSWORD, "GET", "api/v3.1/cart/", null)
                .replaceAll("(?s).*?\"boutiqueClosingTime\":(\\d+).*", "$1"));
        // Closing time is in seconds and the alarm in milliseconds: for 7200 s the alarm is
        // 7,200,000 − 3,600,000 = 3,600,000 ms.
        assertEquals(TimeUnit.SECONDS.toMillis(closes) - TimeUnit.HOURS.toMillis(1),
                alarms.peekNextScheduledAlarm().triggerAtTime);

        // it goes off
        Intent notify = shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent();
        // The alarm's saved intent is run through a fresh service with start id 2, which posts the
        // reminder.
        Robolectric.buildService(TimerService.class, notify).create().startCommand(0, 2);
        Notification notification = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class))
                .getAllNotifications().get(0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.expiring_cart_notification_title),
                shadowOf(notification).getContentTitle().toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        // The notification's tap must carry the app's bag deep link and open the launch screen.
        assertEquals(((BaseApplication) RuntimeEnvironment.getApplication()).getCartDeeplinkUrl(), open.getDataString());
        assertTrue(AppDriver.open(open) instanceof SplashActivity);
    }

    /**
     * Places the order, and plays Afterpay's page, which the host's web view doesn't load: the page
     * redirects to the confirm or the cancel address, and the checkout gets the page's result.
     */
    private static AfterpayPaymentData throughAfterpay(Activity checkout, boolean confirm) {
        // Tapping place order with this method starts the payment page for a result rather than
        // placing the order at once.
        tap(checkout, R.id.checkout_place_order_button);
        ShadowActivity.IntentForResult started = AppDriver.startedForResult(checkout, AfterpayWebViewActivity.class);
        Activity page = AppDriver.open(started.intent);
        AfterpayPaymentData data = started.intent.getParcelableExtra(AfterpayWebViewActivity.AFTERPAY_PAYMENT_DATA);
        WebView web = page.findViewById(R.id.web_view);
        // The page must load the redirect address handed in its extras.
        assertEquals(data.getRedirectURL(), shadowOf(web).getLastLoadedUrl());
        // The chosen return address gets the checkout token as its orderToken parameter, as a real
        // redirect would.
        Uri redirect = Uri.parse((confirm ? data.getRedirectConfirmUrl() : data.getRedirectCancelUrl()) + "?orderToken=" + data.getCheckoutToken());
        // Calling the client's interceptor directly stands in for the page navigating to that
        // address.
        shadowOf(web).getWebViewClient().shouldInterceptRequest(web, AppDriver.pageRequest(redirect));
        assertTrue(page.isFinishing());
        // Robolectric does not pass results between activities on its own, so the page's code and
        // data are given to the checkout here.
        shadowOf(checkout).receiveResult(started.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        // The condition is true from the start, so this wait ends at its first check.
        StubServerRule.idleUntil(() -> true);
        return data;
    }

    /** Two boots and a tee, put in the bag from another of the member's devices. */
    private void fillBag() throws Exception {
        // Two units of the boots' sku 5501, then one tee (sku 5561).
        server.asMember(EMAIL, PASSWORD, "POST", "api/v3.1/cart/items/", "{\"skuContextId\":\"5501\",\"quantity\":2}");
        server.asMember(EMAIL, PASSWORD, "POST", "api/v3.1/cart/items/", "{\"skuContextId\":\"5561\",\"quantity\":1}");
    }

    /** The checkout, opened from the home's bag icon. */
    private static Activity checkout() {
        // Each call signs in and opens a fresh home, so a test can call this more than once.
        Activity home = AppDriver.home(EMAIL, PASSWORD);
        waitForText(home, "Fall Boots");
        tap(home, R.id.menu_my_cart);
        Activity checkout = AppDriver.next(home);
        // the member waits for the bag's page to load: a page pushed over its waiting screen leaves that screen beneath
        StubServerRule.idleUntil(() -> !waiting(checkout));
        return checkout;
    }

    /**
     * True while any top-level fragment of the activity is a WaitingOverlay; the cast means the
     * activity must be a FragmentActivity.
     */
    private static boolean waiting(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof WaitingOverlay);
    }

    /** Taps what shows the text in the dialog or bottom sheet on top. */
    private static void tapInDialog(String text) {
        // Waits until the most recently created dialog is showing, so the text is looked up in the
        // sheet just opened.
        StubServerRule.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(AppDriver.withText(sheet.getWindow().getDecorView(), text));
    }
}
