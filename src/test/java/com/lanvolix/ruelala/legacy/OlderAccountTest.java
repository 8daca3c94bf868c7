package com.lanvolix.ruelala.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanvolix.ruelala.AppDriver;
import com.lanvolix.ruelala.AuthenticationChallengeActivity;
import com.lanvolix.ruelala.HostLocalActivityManager;
import com.lanvolix.ruelala.HostTabHost;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.RueLaLaActivity;
import com.lanvolix.ruelala.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The older version's Account tab: the member's details and their edit, the orders, the concierge. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HostTabHost.class, HostLocalActivityManager.class})
public class OlderAccountTest {

    private static final String EMAIL = "ann@example.com";
    private static final String PASSWORD = "password1";

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void theMembersDetailsAndPasswordAreSavedAndAfterARenewedSessionASaveAsksForThePassword() throws Exception {
        Activity account = AppDriver.olderTab(EMAIL, PASSWORD, RueLaLaActivity.Tab.ACCOUNT);
        Activity edit = editDetails(account, "Ann Lee");
        // a refused email: the server's message shows, and the corrected save goes through
        AppDriver.type(edit, R.id.edit_email, "ann@");
        save(edit, PASSWORD);
        AppDriver.waitForText(edit, "Please enter a valid email address.");
        assertFalse(edit.isFinishing());
        AppDriver.tapInDialog("Dismiss");
        AppDriver.type(edit, R.id.edit_email, EMAIL);
        AppDriver.type(edit, R.id.edit_first_name, "Anna");
        save(edit, PASSWORD);
        // accounts.setuserinfo, on the member that the current API reads
        StubServerRule.idleUntil(edit::isFinishing);
        assertTrue(server.asMember(EMAIL, PASSWORD, "GET", "api/v3.1/account/", null).contains("\"firstName\":\"Anna\""));

        // accounts.getuserinfo meets the ended session: accounts.login renews it and the call is sent again
        server.admin("POST", "_admin/expire-sessions");
        edit = editDetails(account, "Anna Lee");
        AppDriver.type(edit, R.id.edit_last_name, "Park");
        save(edit, "password22");
        ShadowActivity.IntentForResult asked = AppDriver.startedForResult(edit, AuthenticationChallengeActivity.class);
        Activity challenge = AppDriver.open(asked.intent);
        AppDriver.type(challenge, R.id.challenge_password, PASSWORD);
        AppDriver.tap(challenge, R.id.challenge_enter_button);
        AppDriver.returnResult(edit, asked, challenge);
        // accounts.setuserinfo, and accounts.changepassword for the new password
        StubServerRule.idleUntil(edit::isFinishing);
        assertTrue(server.asMember(EMAIL, "password22", "GET", "api/v3.1/account/", null).contains("\"lastName\":\"Park\""));
    }

    @Test
    public void anOrderIsListedWithItsDetailAndTheConciergeCallsAndShowsItsPages() throws Exception {
        server.asMember(EMAIL, PASSWORD, "POST", "api/v3.1/cart/items/", "{\"skuContextId\":\"5501\",\"quantity\":1}");
        server.asMember(EMAIL, PASSWORD, "POST", "api/v3.2/orders/", "{\"paymentId\":\"pm_1\"}");
        Activity account = AppDriver.olderTab(EMAIL, PASSWORD, RueLaLaActivity.Tab.ACCOUNT);
        AppDriver.tap(account, R.id.account_order_history_button);
        Activity orders = AppDriver.next(account);
        // accounts.orderhistory, then accounts.orderdetail
        AppDriver.tap(AppDriver.withText(orders, "700001"));
        Activity order = AppDriver.next(orders);
        AppDriver.waitForText(order, "Leather Ankle Boot");

        AppDriver.tap(account, R.id.account_at_your_service_button);
        Activity concierge = AppDriver.next(account);
        AppDriver.tap(concierge, R.id.at_your_service_call_button);
        assertEquals("tel:" + concierge.getString(R.string.customer_service_telephone),
                AppDriver.started(concierge, Intent.ACTION_CALL).getData().toString());

        // its content pages: a list inside the list, then a page from the app's assets
        AppDriver.tapText(concierge, "Shipping and Returns");
        Activity returns = AppDriver.next(concierge);
        AppDriver.tapText(returns, "Shipping");
        Activity page = AppDriver.next(returns);
        assertEquals("file:///android_asset/shipping.html",
                shadowOf((WebView) page.findViewById(R.id.static_content_webview)).getLastLoadedUrl());
    }

    /** Opens the member's details from the Account tab, waits for their name, and opens their edit. */
    private static Activity editDetails(Activity account, String name) {
        AppDriver.tap(account, R.id.account_my_info_button);
        Activity myInfo = AppDriver.next(account);
        AppDriver.tap(myInfo, R.id.account_info_profile_button);
        Activity details = AppDriver.next(myInfo);
        AppDriver.waitForText(details, name);
        AppDriver.waitForText(details, EMAIL);
        AppDriver.tap(details, R.id.member_details_edit_button);
        return AppDriver.next(details);
    }

    /** Saves the edit with this password (the form asks for it each time; another one is a change). */
    private static void save(Activity edit, String password) {
        AppDriver.type(edit, R.id.edit_password, password);
        AppDriver.type(edit, R.id.edit_password_confirm, password);
        AppDriver.tap(edit, R.id.save_titlebar_save_button);
    }
}
