package com.lanvolix.ruelala.account;

import static com.lanvolix.ruelala.AppDriver.tap;
import static com.lanvolix.ruelala.AppDriver.tapText;
import static com.lanvolix.ruelala.AppDriver.type;
import static com.lanvolix.ruelala.AppDriver.waitForText;
import static com.lanvolix.ruelala.AppDriver.waitForTextOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.IOException;

import com.lanvolix.ruelala.AppDriver;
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

    private static final String EMAIL = "ann@example.com";
    private static final String PASSWORD = "password1";

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void myInfoSavesANewNameAndRefusesAnInvalidEmail() throws Exception {
        Activity home = account();
        tapText(home, "My Info");
        waitForTextOf(home, R.id.edit_first_name, "Ann");
        type(home, R.id.edit_email_address, "ann.example.com");
        tap(home, R.id.save_button);
        waitForText(home, home.getString(R.string.enter_valid_email));
        assertTrue(server.asMember(EMAIL, PASSWORD, "GET", "api/v3.1/account/", null).contains("\"firstName\":\"Ann\""));

        type(home, R.id.edit_email_address, EMAIL);
        type(home, R.id.edit_first_name, "Anna");
        type(home, R.id.edit_last_name, "Berg");
        tap(home, R.id.save_button);
        StubServerRule.idleUntil(() -> home.findViewById(R.id.edit_first_name) == null);
        assertTrue(server.asMember(EMAIL, PASSWORD, "GET", "api/v3.1/account/", null).contains("\"lastName\":\"Berg\""));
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
        type(home, R.id.change_password_new, "short");
        tap(home, R.id.change_password_save_button);
        waitForText(home, "New Password (password must be at least 10 characters)");
        ShadowDialog.getLatestDialog().dismiss();

        // the page's forgot-password link sends the reset
        tap(home, R.id.accountForgotPasswordTextView);
        Dialog reset = ShadowDialog.getLatestDialog();
        ((TextView) reset.getWindow().getDecorView().findViewById(R.id.email_address_edit_text)).setText(EMAIL);
        ((AlertDialog) reset).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForText(home, home.getString(R.string.forgot_password_sent));

        type(home, R.id.change_password_new, "a-longer-password");
        tap(home, R.id.change_password_save_button);
        waitForText(home, home.getString(R.string.change_password_success));
        // the old password is refused, and the new one signs in at the next login
        assertThrows(IOException.class, () -> server.asMember(EMAIL, PASSWORD, "GET", "api/v3.1/account/", null));
        AppDriver.back(home);
        tap(home, R.id.accountLogOutButton);
        Activity gate = AppDriver.next(home);
        type(gate, R.id.signInEmailEditText, EMAIL);
        type(gate, R.id.signInPasswordEditText, "a-longer-password");
        tap(gate, R.id.signInLogInButton);
        waitForText(AppDriver.next(gate), "Fall Boots");
    }

    @Test
    public void customerSupportOpensItsPagesAndStartsTheCallAndTheMail() {
        Activity home = account();
        tapText(home, "Customer Support");
        tap(home, R.id.at_your_service_call_layout);
        assertEquals("tel:" + home.getString(R.string.customer_service_telephone),
                AppDriver.started(home, Intent.ACTION_DIAL).getDataString());
        tap(home, R.id.at_your_service_email_layout);
        String mail = AppDriver.started(home, Intent.ACTION_VIEW).getDataString();
        assertTrue(mail, mail.startsWith("mailto:" + home.getString(R.string.customer_service_email)));

        tapText(home, "Terms of Use");
        WebView page = AppDriver.shown(home, R.id.static_content_webview);
        StubServerRule.idleUntil(() -> CustomerSupportItem.TERMS_OF_USE.getUrl().equals(shadowOf(page).getLastLoadedUrl()));
    }

    @Test
    public void inviteFriendsSharesTheInviteTextWithTheMembersLink() throws Exception {
        Activity home = account();
        tapText(home, "Invite Friends");
        Intent share = AppDriver.started(home, Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // the member's invite link carries the alias that the server gives the member
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.endsWith("/invite/annlee1001"));
        assertTrue(server.asMember(EMAIL, PASSWORD, "GET", "api/v3.1/account/", null).contains("annlee1001"));
    }

    /** The Account tab of a member signed in from the launcher. */
    private static Activity account() {
        Activity home = AppDriver.home(EMAIL, PASSWORD);
        tap(home, R.id.bottom_navigation_account);
        return home;
    }
}
