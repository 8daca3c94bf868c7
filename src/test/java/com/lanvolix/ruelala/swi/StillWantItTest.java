/*
 * Asks for a sold-out product through the still-want-it page in Robolectric, once as a member who
 * has a card and addresses on file and once as a member with no address. Each test opens the sock
 * set's product page from its boutique, taps the still-want-it button and takes the next started
 * activity as the request page. A request counts as sent when the terms confirmation view is shown
 * on the page and the stub server's admin state reports a stillWantIt count of 1.
 */
package com.lanvolix.ruelala.swi;

import static com.lanvolix.ruelala.AppDriver.tap;
import static com.lanvolix.ruelala.AppDriver.tapText;
import static com.lanvolix.ruelala.AppDriver.textOf;
import static com.lanvolix.ruelala.AppDriver.waitForTextOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.lanvolix.ruelala.AppDriver;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.StubServerRule;
import com.lanvolix.ruelala.activity.SWIActivity;
import com.lanvolix.ruelala.activity.TopLevelEventsListEntryPointActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Still want it: asking for a sold-out product, and the confirmation. */
@RunWith(RobolectricTestRunner.class)
// a tall screen, so that the whole request page is laid out at once
@Config(qualifiers = "w360dp-h2000dp")
public class StillWantItTest {

    private static final String EMAIL = "ann@example.com";
    private static final String PASSWORD = "password1";

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void aSoldOutProductIsAskedForWithThePreferredCardAndAnotherAddressAndConfirmed() throws Exception {
        Activity home = AppDriver.home(EMAIL, PASSWORD);
        AppDriver.openProduct(home, "Fall Boots", "Knit Sock Set");
        tap(home, R.id.pdpStillWantIt);
        // The still-want-it button starts its own activity instead of showing the request inside
        // the home activity.
        Activity opened = AppDriver.next(home);
        assertTrue(opened instanceof SWIActivity);
        // a turn of the screen makes the page again, in the activity's own layout, with the product
        Activity swi = AppDriver.recreate(opened);
        assertEquals("Knit Sock Set", textOf(swi, R.id.item_name));
        assertNull(swi.findViewById(R.id.bottom_navigation_view));
        // The member's preferred card is filled in without a choice, shown with only its last
        // digits.
        AppDriver.waitForTextOf(swi, R.id.checkout_payment_method_text, "****1111");
        AppDriver.waitForTextOf(swi, R.id.checkout_shipping_address_text, "1 Main St");

        // another of the member's addresses, through the select page
        tap(swi, R.id.view_checkout_shipping_address);
        // The second address is picked from the list on the select page, and the request page then
        // shows it.
        tap(AppDriver.rowWith(swi, R.id.address_list_view, "500 Pine St"));
        waitForTextOf(swi, R.id.checkout_shipping_address_text, "500 Pine St");

        tap(swi, R.id.swi_submit_button);
        AppDriver.shown(swi, R.id.swi_terms_details_confirm);
        // The server's admin state reports one still-want-it request, so the submit reached the
        // server and did not only change the screen.
        assertTrue(server.admin("GET", "_admin/state").contains("\"stillWantIt\":1"));
        tap(swi, R.id.button_keep_shopping);
        // Keep shopping leaves the request page for the events list activity.
        assertTrue(AppDriver.next(swi) instanceof TopLevelEventsListEntryPointActivity);
    }

    @Test
    public void aMemberWithNoAddressAddsOneOnThePageAndThenAsks() throws Exception {
        // The second member has no address on file, so the page shows its add-address prompt
        // instead of an address.
        Activity home = AppDriver.home("ben@example.com", "password2");
        AppDriver.openProduct(home, "Fall Boots", "Knit Sock Set");
        tap(home, R.id.pdpStillWantIt);
        Activity swi = AppDriver.next(home);
        waitForTextOf(swi, R.id.checkout_shipping_address_text, swi.getString(R.string.add_shipping_address));

        tap(swi, R.id.view_checkout_shipping_address);
        // first name, last name, street, apartment, zip, state, city, phone
        AppDriver.fill(AppDriver.fields(swi, R.id.address_form),
                "Ben", "Ortiz", "9 Hudson St", "", "10013", "NY", "New York", "2125550199");
        // Saving the form fills the request page with the new street, and the test then asks for
        // the product with that address.
        tap(swi, R.id.address_save_button);
        waitForTextOf(swi, R.id.checkout_shipping_address_text, "9 Hudson St");
        tap(swi, R.id.swi_submit_button);
        AppDriver.shown(swi, R.id.swi_terms_details_confirm);
        assertTrue(server.admin("GET", "_admin/state").contains("\"stillWantIt\":1"));

        // the confirmation's terms open their web page
        tapText(swi, swi.getString(R.string.action_bar_title_terms_and_conditions));
        WebView terms = AppDriver.shown(swi, R.id.static_content_webview);
        StubServerRule.idleUntil(() -> shadowOf(terms).getLastLoadedUrl() != null);
        // The terms open in the page's own WebView, and only the end of the URL it loaded is
        // checked.
        assertTrue(shadowOf(terms).getLastLoadedUrl().endsWith("/360011562753"));
    }
}
