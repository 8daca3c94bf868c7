/*
 * Robolectric tests that drive the older tab screens through AppDriver and check each result both
 * on screen and by reading the server's JSON as the same member. The first test puts one item in
 * the cart through the server. It then walks the checkout tab through choosing a shipping address,
 * adding a billing address, choosing a card and a shipping method, and removing the item. The
 * second test walks the account tab's address and card lists, editing and preferring one of each,
 * and ends on a new card that the server refuses. Each choice follows the same pattern: tap the
 * caller, open the screen it started for a result, act there, hand the result back, then wait for
 * the caller's view to change.
 */
package com.lanvolix.ruelala.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;

import com.lanvolix.ruelala.AddressEditActivity;
import com.lanvolix.ruelala.AddressSelectionActivity;
import com.lanvolix.ruelala.AppDriver;
import com.lanvolix.ruelala.HostLocalActivityManager;
import com.lanvolix.ruelala.HostTabHost;
import com.lanvolix.ruelala.PaymentEditActivity;
import com.lanvolix.ruelala.PaymentSelectionActivity;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.RueLaLaActivity;
import com.lanvolix.ruelala.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The older version's bag (its address, card and shipping choices, an item's removal), and the member's addresses and cards. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HostTabHost.class, HostLocalActivityManager.class})
public class OlderCheckoutTest {

    // The same credentials sign the app in and make the server calls, so the screens and the
    // server's answers describe one member's cart and account.
    private static final String EMAIL = "ann@example.com";
    private static final String PASSWORD = "password1";

    // JUnit builds a new test instance, and so a new rule, for each test method.
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void theBagTakesAnAddressANewBillingAddressACardAndAShippingMethodAndLosesItsItem() throws Exception {
        // Puts one unit of sku 5501 in the member's cart before the app starts, so the checkout
        // tab's first load has an item to show and, at the end, to remove.
        server.asMember(EMAIL, PASSWORD, "POST", "api/v3.1/cart/items/", "{\"skuContextId\":\"5501\",\"quantity\":1}");
        Activity bag = AppDriver.olderTab(EMAIL, PASSWORD, RueLaLaActivity.Tab.CHECKOUT);
        // checkout.getcart
        AppDriver.waitForText(bag, "1 @ $89.99");
        // The shipping address is already filled from the cart before any choice, so the change to
        // 500 Pine St below shows up as a real change.
        AppDriver.waitForTextOf(bag, R.id.checkout_order_shipping_address_subtitle, "1 Main St");

        // accounts.addresses, then checkout.updatecart with the address chosen
        AppDriver.tap(bag, R.id.checkout_order_shipping_address_selector);
        // The list is opened from the very intent the bag started, so its result can be returned
        // under the bag's request code.
        ShadowActivity.IntentForResult started = AppDriver.startedForResult(bag, AddressSelectionActivity.class);
        Activity list = AppDriver.open(started.intent);
        AppDriver.tap(AppDriver.rowWith(list, R.id.selection_list, "500 Pine St"));
        // The bag's subtitle changes only after the list's result is handed back, which the next
        // wait checks.
        AppDriver.returnResult(bag, started, list);
        AppDriver.waitForTextOf(bag, R.id.checkout_order_shipping_address_subtitle, "500 Pine St");

        // accounts.addaddress from the list's Add; the new address's id comes back through the list
        AppDriver.tap(bag, R.id.checkout_order_billing_address_selector);
        started = AppDriver.startedForResult(bag, AddressSelectionActivity.class);
        list = AppDriver.open(started.intent);
        AppDriver.tap(list, R.id.selection_titlebar_add_button);
        ShadowActivity.IntentForResult adding = AppDriver.startedForResult(list, AddressEditActivity.class);
        Activity form = AppDriver.open(adding.intent);
        AppDriver.type(form, R.id.address_edit_firstname, "Ann");
        AppDriver.type(form, R.id.address_edit_lastname, "Lee");
        AppDriver.type(form, R.id.address_edit_addressline1, "9 Elm St");
        AppDriver.type(form, R.id.address_edit_city, "Portland");
        AppDriver.type(form, R.id.address_edit_state, "OR");
        AppDriver.type(form, R.id.address_edit_zip, "97201");
        AppDriver.type(form, R.id.address_edit_phone, "5035550100");
        AppDriver.tap(form, R.id.save_titlebar_save_button);
        // Results unwind in the order the screens were stacked: the form's result goes to the list
        // first, then the list's result, now carrying the new address, goes to the bag.
        AppDriver.returnResult(list, adding, form);
        AppDriver.returnResult(bag, started, list);
        AppDriver.waitForTextOf(bag, R.id.checkout_order_billing_address_subtitle, "9 Elm St");

        // accounts.paymenttypes, the second card
        AppDriver.tap(bag, R.id.checkout_order_payment_selector);
        started = AppDriver.startedForResult(bag, PaymentSelectionActivity.class);
        list = AppDriver.open(started.intent);
        AppDriver.tap(AppDriver.rowWith(list, R.id.selection_list, "4444"));
        AppDriver.returnResult(bag, started, list);
        // The card shows masked as 16 characters, 12 asterisks followed by its last four digits,
        // 4444.
        AppDriver.waitForTextOf(bag, R.id.checkout_order_payment_subtitle, "************4444");

        // one of the shipping methods that the cart offers
        AppDriver.tap(bag, R.id.checkout_order_shipping_selector);
        // The shipping choice is a dialog on the bag rather than a started screen, so the option
        // is tapped in the dialog, and its price, $14.99, then shows on the bag.
        AppDriver.tapInDialog("Two Day");
        AppDriver.waitForTextOf(bag, R.id.checkout_order_shipping_price, "$14.99");

        // checkout.updatecartitem with a quantity of 0, after the question
        AppDriver.tap(bag, R.id.checkout_item_list_row_remove_button);
        // Removal waits on a confirmation dialog, and only after Yes does the bag empty and show
        // its continue button.
        AppDriver.tapInDialog("Yes");
        AppDriver.shown(bag, R.id.checkout_empty_continue_button);
        // Checks the server as well as the screen: the member's cart no longer names sku 5501.
        assertFalse(server.asMember(EMAIL, PASSWORD, "GET", "api/v3.1/cart/", null).contains("5501"));
    }

    @Test
    public void anAddressAndACardAreEditedAndMadePreferredAndAnExpiredCardIsRefused() throws Exception {
        Activity account = AppDriver.olderTab(EMAIL, PASSWORD, RueLaLaActivity.Tab.ACCOUNT);
        AppDriver.tap(account, R.id.account_my_info_button);
        // My Info is opened as a plain next screen, not for a result, and the address and card
        // lists are both reached from it.
        Activity myInfo = AppDriver.next(account);

        // accounts.updateaddress, then accounts.setpreferredaddress
        AppDriver.tap(myInfo, R.id.account_info_shipping_button);
        Activity list = AppDriver.next(myInfo);
        AppDriver.tap(AppDriver.rowWith(list, R.id.selection_list, "500 Pine St"));
        // Tapping a row starts the edit form for a result, and the form is opened from that
        // intent.
        Activity form = AppDriver.open(AppDriver.startedForResult(list, AddressEditActivity.class).intent);
        AppDriver.type(form, R.id.address_edit_addressline1, "510 Pine St");
        AppDriver.tap(form, R.id.address_edit_preferred_toggle);
        AppDriver.tap(form, R.id.save_titlebar_save_button);
        // Finishing marks the end of the save, so waiting for it keeps the server read below from
        // seeing the old address.
        StubServerRule.idleUntil(form::isFinishing);
        String addresses = server.asMember(EMAIL, PASSWORD, "GET", "api/v3/addresses/", null);
        // (?s) lets .* cross line breaks, and [^}]* keeps the match inside one JSON object, so the
        // new street and preferred:true must belong to the same address. The whole body is the
        // failure message.
        assertTrue(addresses, addresses.matches("(?s).*\"address1\":\"510 Pine St\"[^}]*\"preferred\":true.*"));

        // accounts.updatepaymenttype (the number typed again), then accounts.setpreferredpaymenttype
        AppDriver.tap(myInfo, R.id.account_info_payment_button);
        // This card list stays open and is used again below for Add.
        list = AppDriver.next(myInfo);
        AppDriver.tap(AppDriver.rowWith(list, R.id.selection_list, "4444"));
        form = AppDriver.open(AppDriver.startedForResult(list, PaymentEditActivity.class).intent);
        // the expiry dialog, cancelled, goes back to the card's month (June), not January
        AppDriver.tap(form, R.id.payment_edit_expiration);
        AppDriver.tapInDialog("Cancel");
        StubServerRule.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The dialog object can still be read after it is dismissed, and its month positions count
        // from 0, so January is 0 and June is 5.
        assertEquals(5, ((Spinner) ShadowDialog.getLatestDialog().findViewById(R.id.month_spinner_component)).getSelectedItemPosition());
        AppDriver.type(form, R.id.payment_edit_name, "Ann B Lee");
        // The full number is typed again for the update, since the list identifies the card only
        // by its last four digits.
        AppDriver.type(form, R.id.payment_edit_number, "5555555555554444");
        AppDriver.tap(form, R.id.payment_edit_prefer_toggle);
        AppDriver.tap(form, R.id.save_titlebar_save_button);
        StubServerRule.idleUntil(form::isFinishing);
        String cards = server.asMember(EMAIL, PASSWORD, "GET", "api/v3.3/payments/", null);
        // The year stays 2029 because the expiry dialog was cancelled. As with the address, [^}]*
        // ties the new name, that year and preferred:true to one card object.
        assertTrue(cards, cards.matches("(?s).*\"Ann B Lee\"[^}]*\"expirationYear\":2029[^}]*\"preferred\":true.*"));

        // accounts.addpaymenttype: the form's years end in 2020, so the server's refusal shows
        AppDriver.tap(list, R.id.selection_titlebar_add_button);
        form = AppDriver.open(AppDriver.startedForResult(list, PaymentEditActivity.class).intent);
        AppDriver.type(form, R.id.payment_edit_name, "Ann Lee");
        AppDriver.type(form, R.id.payment_edit_number, "4111111111111111");
        AppDriver.tap(form, R.id.save_titlebar_save_button);
        AppDriver.waitForText(form, "This card has expired. Please check the expiration date.");
        // After the refusal the form stays open instead of finishing as it does after a successful
        // save.
        assertFalse(form.isFinishing());
    }
}
