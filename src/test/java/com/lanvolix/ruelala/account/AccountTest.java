/*
 * Drives the app's Account tab end to end under Robolectric against a stub server. Each test signs
 * a member in through account(), taps the tab's rows and checks two things: the screen, and what
 * the server stored, read back with StubServerRule.asMember or admin calls. Tests that need past
 * orders first seed them with placeOrder, which posts to the cart and order endpoints with the
 * member's credentials before the app opens. The screen changes only after the app's calls return,
 * so every check after a tap polls through waitForText, waitForTextOf or StubServerRule.idleUntil
 * instead of asserting at once.
 */
package com.lanvolix.ruelala.account;

import static com.lanvolix.ruelala.AppDriver.tap;
import static com.lanvolix.ruelala.AppDriver.tapText;
import static com.lanvolix.ruelala.AppDriver.textOf;
import static com.lanvolix.ruelala.AppDriver.type;
import static com.lanvolix.ruelala.AppDriver.waitForText;
import static com.lanvolix.ruelala.AppDriver.waitForTextOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dortavan.common.pages.fragments.DeveloperSettingsFragment;
import com.lanvolix.ruelala.AppDriver;
import com.lanvolix.ruelala.DeviceDownloads;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.StubServerRule;
import com.lanvolix.ruelala.pages.enums.CustomerSupportItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The Account tab's rows, as a signed-in member taps them. */
@RunWith(RobolectricTestRunner.class)
// a tall screen, so that all of the tab's rows are laid out at once
@Config(qualifiers = "w360dp-h2000dp")
public class AccountTest {

    /**
     * The member's credentials serve both the app's sign-in and the test's own direct calls
     * through asMember, so both see the same account.
     */
    private static final String EMAIL = "ann@example.com";
    private static final String PASSWORD = "password1";

    /**
     * JUnit makes a new instance of the test class for each test method, so each test gets its own
     * StubServerRule; only its static PORT is shared in the URLs below.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void myInfoSavesANewNameAndRefusesAnInvalidEmail() throws Exception {
        // Every later step works in this one activity, because the account pages open inside it.
        Activity home = account();
        tapText(home, "My Info");
        // Waiting for the stored first name proves the form has loaded from the server before any
        // field is edited.
        waitForTextOf(home, R.id.edit_first_name, "Ann");
        type(home, R.id.edit_email_address, "ann.example.com");
        tap(home, R.id.save_button);
        // "ann.example.com" has no "@", so the save is refused on the device and the validation
        // message shows.
        waitForText(home, home.getString(R.string.enter_valid_email));
        // The server still holds the first name "Ann", which shows that the refused save sent
        // nothing.
        assertTrue(server.asMember(EMAIL, PASSWORD, "GET", "api/v3.1/account/", null).contains("\"firstName\":\"Ann\""));

        type(home, R.id.edit_email_address, EMAIL);
        type(home, R.id.edit_first_name, "Anna");
        type(home, R.id.edit_last_name, "Berg");
        tap(home, R.id.save_button);
        // The form closing, with its first-name field gone from the view tree, marks the save as
        // done; only then is the server checked.
        StubServerRule.idleUntil(() -> home.findViewById(R.id.edit_first_name) == null);
        assertTrue(server.asMember(EMAIL, PASSWORD, "GET", "api/v3.1/account/", null).contains("\"lastName\":\"Berg\""));
        // Reopening My Info shows the saved names again, now read back from the server.
        tapText(home, "My Info");
        waitForTextOf(home, R.id.edit_first_name, "Anna");
        waitForTextOf(home, R.id.edit_last_name, "Berg");
    }

    @Test
    public void aNewPasswordSignsInNextTimeAndTheFormAndTheResetLinkWork() throws Exception {
        Activity home = account();
        tapText(home, "My Info");
        tap(home, R.id.change_password_text_view);
        type(home, R.id.change_password_current, PASSWORD);
        // "short" has 5 characters, under the 10 that the refusal message names.
        type(home, R.id.change_password_new, "short");
        tap(home, R.id.change_password_save_button);
        waitForText(home, "New Password (password must be at least 10 characters)");
        // The refusal comes in a dialog, which is dismissed so that the next taps reach the page.
        ShadowDialog.getLatestDialog().dismiss();

        // the page's forgot-password link sends the reset
        tap(home, R.id.accountForgotPasswordTextView);
        // The reset dialog is the latest one shown; its email field is filled and its positive
        // button clicked directly on the dialog's views.
        Dialog reset = ShadowDialog.getLatestDialog();
        ((TextView) reset.getWindow().getDecorView().findViewById(R.id.email_address_edit_text)).setText(EMAIL);
        ((AlertDialog) reset).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForText(home, home.getString(R.string.forgot_password_sent));

        // The current-password field still holds PASSWORD from the first try, so only the new one
        // is retyped; "a-longer-password" has 17 characters and passes the 10-character rule.
        type(home, R.id.change_password_new, "a-longer-password");
        tap(home, R.id.change_password_save_button);
        waitForText(home, home.getString(R.string.change_password_success));
        // the old password is refused, and the new one signs in at the next login
        assertThrows(IOException.class, () -> server.asMember(EMAIL, PASSWORD, "GET", "api/v3.1/account/", null));
        // Back leaves My Info for the Account tab, where the log-out button is; the activity after
        // logout is the sign-in page, and the new password brings the member to the home showing
        // "Fall Boots".
        AppDriver.back(home);
        tap(home, R.id.accountLogOutButton);
        waitForText(AppDriver.signIn(AppDriver.next(home), EMAIL, "a-longer-password"), "Fall Boots");
    }

    @Test
    public void theAddressBookAddsEditsAndDeletesAddressesAsTheServerKeepsThem() throws Exception {
        // A named feature switch is turned on in the stub server before the app starts; the form
        // below is then reached through AppDriver.addressFormByHand.
        server.admin("POST", "_admin/switch?name=address-autocomplete__android__all&on=true");
        Activity home = account();
        tapText(home, "Address");
        // The seeded address at 500 Pine St must be listed before a new one is added.
        AppDriver.rowWith(home, R.id.my_addresses_list_view, "500 Pine St");
        tap(home, R.id.menu_add);
        AppDriver.fill(AppDriver.addressFormByHand(home), "Ann", "Lee", "77 Elm St", "", "60601", "IL", "Chicago", "3125550100");
        tap(home, R.id.address_save_button);
        AppDriver.rowWith(home, R.id.my_addresses_list_view, "77 Elm St");
        assertTrue(server.asMember(EMAIL, PASSWORD, "GET", "api/v3/addresses/", null).contains("77 Elm St"));

        tap(AppDriver.rowWith(home, R.id.my_addresses_list_view, "77 Elm St").findViewById(R.id.address_list_row_edit));
        // Index 2 is the third field, the first address line, in the same order that fill uses
        // above.
        AppDriver.fields(home, R.id.address_form).get(2).setText("79 Elm St");
        tap(home, R.id.address_save_button);
        AppDriver.rowWith(home, R.id.my_addresses_list_view, "79 Elm St");
        // The old street is gone from the server, so the edit replaced the address rather than
        // adding a second one.
        assertFalse(server.asMember(EMAIL, PASSWORD, "GET", "api/v3/addresses/", null).contains("77 Elm St"));

        tap(AppDriver.rowWith(home, R.id.my_addresses_list_view, "500 Pine St").findViewById(R.id.address_list_row_delete));
        // The deleted row's text (name and street on two lines) leaving the screen marks the
        // delete as done.
        StubServerRule.idleUntil(() -> !AppDriver.showsText(home, "Ann Lee\n500 Pine St"));
        String kept = server.asMember(EMAIL, PASSWORD, "GET", "api/v3/addresses/", null);
        // kept is passed as the assertion message, so a failure prints the server's whole address
        // list.
        assertTrue(kept, !kept.contains("500 Pine St") && kept.contains("79 Elm St"));
    }

    @Test
    public void paymentMethodsSetAnotherPreferredDeleteOneAddACardAndEditABillingAddress() throws Exception {
        Activity home = account();
        tapText(home, "Payment");
        // Tapping the preferred label on the card ending 4444 asks for it to become the preferred
        // card.
        tap(AppDriver.rowWith(home, R.id.my_payment_methods_list_view, "4444").findViewById(R.id.payment_list_row_preferred_text));
        // Polls until that row's label reads payment_primary; instanceof gives false rather than a
        // cast error while the view is missing.
        StubServerRule.idleUntil(() -> AppDriver.rowWith(home, R.id.my_payment_methods_list_view, "4444")
                .findViewById(R.id.payment_list_row_preferred_text) instanceof TextView preferred
                && home.getString(R.string.payment_primary).contentEquals(preferred.getText()));
        // [^}]* cannot cross a closing brace, so "preferred":true must sit in the same JSON object
        // as cardLast4 4444; (?s) lets . match line breaks.
        assertTrue(server.asMember(EMAIL, PASSWORD, "GET", "api/v3.3/payments/", null)
                .matches("(?s).*\"cardLast4\":\"4444\"[^}]*\"preferred\":true.*"));

        tap(AppDriver.rowWith(home, R.id.my_payment_methods_list_view, "1111").findViewById(R.id.payment_list_row_delete));
        StubServerRule.idleUntil(() -> !AppDriver.showsText(home, "•••• 1111"));
        // After the row ending 1111 is deleted, the id pm_1 no longer appears in the server's
        // payment list.
        assertFalse(server.asMember(EMAIL, PASSWORD, "GET", "api/v3.3/payments/", null).contains("pm_1"));

        // a new card, with its billing address typed in the page's form
        tap(home, R.id.menu_add);
        AppDriver.fill(AppDriver.fields(home, R.id.billing_address_form),
                "Ann", "Lee", "9 Oak Ave", "", "02139", "MA", "Cambridge", "6175550100");
        // The new card's last four digits, 5100, are what its row shows once saved.
        type(home, R.id.cardNumberEditText, "5105105105105100");
        // keyed in, the month gets its slash, and a year digit deleted takes nothing else with it
        EditText expiry = AppDriver.shown(home, R.id.expiryDateEditText);
        // Keys appended one at a time let the field's formatting put in the slash after the month,
        // giving "11/3"; deleting index 3 to 4 removes only the "3".
        for (String key : new String[] {"1", "1", "3"}) expiry.append(key);
        expiry.getText().delete(3, 4);
        assertEquals("11/", expiry.getText().toString());
        // The full expiry is then typed at once, so the card can be saved.
        type(home, R.id.expiryDateEditText, "11/31");
        type(home, R.id.securityCodeEditText, "123");
        type(home, R.id.nameOnCardEditText, "Ann Lee");
        tap(home, R.id.payment_save_button);
        AppDriver.rowWith(home, R.id.my_payment_methods_list_view, "5100");
        assertTrue(server.asMember(EMAIL, PASSWORD, "GET", "api/v3.3/payments/", null).contains("9 Oak Ave"));

        // the Mastercard's billing address is edited
        tap(AppDriver.rowWith(home, R.id.my_payment_methods_list_view, "4444").findViewById(R.id.payment_list_row_edit));
        // Index 2 is again the first address line of the billing form.
        AppDriver.fields(home, R.id.billing_address_form).get(2).setText("11 Oak Ave");
        tap(home, R.id.payment_save_button);
        StubServerRule.idleUntil(() -> AppDriver.showsText(home, "•••• 4444"));
        // The regex needs the edited street to come after cardLast4 4444 in the server's response.
        assertTrue(server.asMember(EMAIL, PASSWORD, "GET", "api/v3.3/payments/", null)
                .matches("(?s).*\"cardLast4\":\"4444\".*\"address1\":\"11 Oak Ave\".*"));
    }

    @Test
    public void returnsSignsInAgainOpensTheReturnsPageAndHandsAReturnLabelToAViewer() throws Exception {
        // Seeds an order, the one numbered 700001 in the label URL below, so that a return label
        // exists for it.
        placeOrder("5501", "pm_1");
        // The downloads hook is installed before the app starts, so the label the app saves can be
        // read back with downloads.read.
        DeviceDownloads downloads = DeviceDownloads.install();
        Activity home = account();
        tapText(home, "Returns");
        // Returns opens a separate activity that holds the web view.
        Activity web = AppDriver.next(home);
        WebView page = AppDriver.shown(web, R.id.static_content_webview);
        // the code asks for the site's returns page over https at the API path
        StubServerRule.idleUntil(() -> ("https://localhost:" + StubServerRule.PORT + "/account/returns")
                .equals(shadowOf(page).getLastLoadedUrl()));

        // the page's link to the order's return label: the label is fetched and handed to a viewer,
        // and the page itself loads nothing more
        Uri label = Uri.parse("http://localhost:" + StubServerRule.PORT + "/account/returns/print_return_label/700001");
        // The link's request, built by AppDriver.pageRequest, goes straight to the page's web view
        // client, as a tap on the link would.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, AppDriver.pageRequest(label)));
        // The chooser carries the viewer intent in EXTRA_INTENT; its data URI points to the saved
        // file.
        Intent viewer = AppDriver.started(web, Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", viewer.getType());
        String saved = new String(downloads.read(viewer.getData()), StandardCharsets.US_ASCII);
        // Read as ASCII, the file starts with the "%PDF" signature and holds the label text for
        // order 700001.
        assertTrue(saved, saved.startsWith("%PDF") && saved.contains("Return label for order 700001"));
    }

    @Test
    public void customerSupportOpensItsPagesAndStartsTheCallAndTheMail() {
        Activity home = account();
        // the page's last line: the version that the build's manifest gives
        waitForTextOf(home, R.id.accountVersionTextView, "Version 13.5.4");
        tapText(home, "Customer Support");
        tap(home, R.id.at_your_service_call_layout);
        // The call row starts a dial intent whose data is a tel: URI with the support number.
        assertEquals("tel:" + home.getString(R.string.customer_service_telephone),
                AppDriver.started(home, Intent.ACTION_DIAL).getDataString());
        tap(home, R.id.at_your_service_email_layout);
        String mail = AppDriver.started(home, Intent.ACTION_VIEW).getDataString();
        // startsWith lets the mailto: URI carry more after the support address.
        assertTrue(mail, mail.startsWith("mailto:" + home.getString(R.string.customer_service_email)));

        tapText(home, "Terms of Use");
        WebView page = AppDriver.shown(home, R.id.static_content_webview);
        // Polls until the web view has loaded the Terms of Use URL that CustomerSupportItem holds.
        StubServerRule.idleUntil(() -> CustomerSupportItem.TERMS_OF_USE.getUrl().equals(shadowOf(page).getLastLoadedUrl()));
        // a turn of the screen brings back the home, the support pages made again under it
        waitForText(AppDriver.recreate(home), "Fall Boots");
    }

    @Test
    public void inviteFriendsSharesTheInviteTextWithTheMembersLink() throws Exception {
        Activity home = account();
        tapText(home, "Invite Friends");
        // Sharing goes through a chooser that wraps the send intent.
        Intent share = AppDriver.started(home, Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // the member's invite link carries the alias that the server gives the member
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.endsWith(" https://localhost:8089/invite/annlee1001"));
        // The alias at the end of the link is the same one stored in the server's account record.
        assertTrue(server.asMember(EMAIL, PASSWORD, "GET", "api/v3.1/account/", null).contains("annlee1001"));
    }

    @Test
    public void orderHistoryListsTheOrdersNewestFirstAndAnOrdersDetailShowsItsItemsTotalsConciergeAndTracking() throws Exception {
        // Two orders placed in turn become 700001 and 700002; only 700001 is shipped, so only it
        // has tracking.
        placeOrder("5501", "pm_1");
        placeOrder("5561", "pm_2");
        server.admin("POST", "_admin/ship?email=" + EMAIL + "&order=700001");
        Activity home = account();
        tapText(home, "Order History");
        Activity history = AppDriver.next(home);
        waitForText(history, "Order #700001");
        List<TextView> texts = new ArrayList<>();
        // collect walks the whole view tree, and keeping only the order-number views in tree order
        // gives the on-screen order of the list.
        AppDriver.collect(history.getWindow().getDecorView(), TextView.class, texts);
        List<String> numbers = texts.stream().filter(view -> view.getId() == R.id.order_history_number_text)
                .map(view -> view.getText().toString()).toList();
        // The newer order, 700002, is listed first.
        assertEquals(List.of("Order #700002", "Order #700001"), numbers);
        // a turn of the screen recreates each page, which loads its orders again
        history = AppDriver.recreate(history);
        waitForText(history, "Order #700001");

        tap(AppDriver.withText(history, "Leather Ankle Boot"));
        Activity detail = AppDriver.next(history);
        waitForTextOf(detail, R.id.shipment_item_list_row_name, "Leather Ankle Boot");
        detail = AppDriver.recreate(detail);
        waitForTextOf(detail, R.id.shipment_item_list_row_name, "Leather Ankle Boot");
        assertEquals("$89.99", textOf(detail, R.id.order_subtotal_value));
        assertEquals("- $15.00", textOf(detail, R.id.order_credit_value));
        // The total, $80.61, is not the subtotal less the credit ($74.99), so it includes amounts
        // beyond these two lines.
        assertEquals("$80.61", textOf(detail, R.id.order_total_value));
        // The payment card is masked down to its last four digits.
        assertEquals("************1111", textOf(detail, R.id.order_payment_text));
        assertTrue(detail.findViewById(R.id.order_credit_label).isShown());
        tap(detail, R.id.order_phone_button);
        assertEquals("tel:" + detail.getString(R.string.customer_service_telephone),
                AppDriver.started(detail, Intent.ACTION_DIAL).getDataString());
        tap(detail, R.id.order_email_button);
        String mail = AppDriver.started(detail, Intent.ACTION_VIEW).getDataString();
        assertTrue(mail, mail.startsWith("mailto:" + detail.getString(R.string.customer_service_email)));

        // the shipped order's tracking link opens in the app's tracking web view
        tap(detail, R.id.shipment_tracking_code_button);
        Activity tracking = AppDriver.next(detail);
        List<WebView> webViews = new ArrayList<>();
        // The tracking page may not have its web view yet, so each round clears the list and
        // searches again until a web view has loaded a URL.
        StubServerRule.idleUntil(() -> {
            webViews.clear();
            AppDriver.collect(tracking.getWindow().getDecorView(), WebView.class, webViews);
            return !webViews.isEmpty() && shadowOf(webViews.get(0)).getLastLoadedUrl() != null;
        });
        // The tracking number ends in the shipped order's number, 700001.
        assertEquals("https://store-one.tracking.example/tracking/ups?tracking_numbers=1Z700001",
                shadowOf(webViews.get(0)).getLastLoadedUrl());

        // an order with no credit and no discount shows neither line
        AppDriver.back(tracking);
        AppDriver.back(detail);
        // Cotton Tee is an item of the other, unshipped order.
        tap(AppDriver.withText(history, "Cotton Tee"));
        Activity other = AppDriver.next(history);
        waitForTextOf(other, R.id.shipment_item_list_row_name, "Cotton Tee");
        assertFalse(other.findViewById(R.id.order_credit_label).isShown());
        assertFalse(other.findViewById(R.id.order_discount_label).isShown());
    }

    @Test
    public void doNotSellRecordsTheMembersOptOutAndItsWithdrawal() throws Exception {
        Activity home = account();
        tapText(home, "Do Not Sell or Share My Personal Information");
        AppDriver.tapInDialog("Reject");
        // The choice is checked in the server's admin state, polled until the stored flag changes.
        StubServerRule.idleUntil(() -> state().contains("\"optedOut\":true"));
        tapText(home, "Do Not Sell or Share My Personal Information");
        AppDriver.tapInDialog("Allow");
        StubServerRule.idleUntil(() -> state().contains("\"optedOut\":false"));
    }

    /**
     * Turns admin's checked IOException into an AssertionError, so state() can be called inside
     * the idleUntil lambdas and a failed call fails the test.
     */
    private String state() {
        try {
            return server.admin("GET", "_admin/state");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Orders the sku with the card, as the member's other device would. */
    private void placeOrder(String sku, String card) throws Exception {
        // The sku and card ids go into the JSON bodies as they are, so they must be plain ids.
        server.asMember(EMAIL, PASSWORD, "POST", "api/v3.1/cart/items/", "{\"skuContextId\":\"" + sku + "\",\"quantity\":1}");
        server.asMember(EMAIL, PASSWORD, "POST", "api/v3.2/orders/", "{\"paymentId\":\"" + card + "\"}");
    }

    /** The Account tab of a member signed in from the launcher. */
    @Test
    public void theDeveloperEntriesNeitherShowNorActInTheReleaseBuild() {
        // The app starts at the access gate, where the developer-tools entry is not shown.
        Activity gate = AppDriver.start();
        AppDriver.shown(gate, R.id.accessGateLogInButton);
        assertFalse(gate.findViewById(R.id.accessGateDeveloperTools).isShown());
        Activity home = AppDriver.logIn(gate, EMAIL, PASSWORD);
        // Closing the welcome mat lets the next taps reach the home.
        tap(home, R.id.bf_welcomemat_close);
        // After a long press of back, no DeveloperSettingsFragment is among the attached
        // fragments.
        AppDriver.longPressBack(home);
        for (Fragment page : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            assertFalse(page instanceof DeveloperSettingsFragment);
        }
        tap(home, R.id.bottom_navigation_account);
        waitForText(home, "My Info");
        // The Account tab lists no "Development" row once it has loaded.
        assertFalse(AppDriver.showsText(home, "Development"));
    }

    private static Activity account() {
        // AppDriver.home signs the member in and returns the home activity; the Account tab is
        // then tapped in its bottom navigation.
        Activity home = AppDriver.home(EMAIL, PASSWORD);
        tap(home, R.id.bottom_navigation_account);
        return home;
    }
}
