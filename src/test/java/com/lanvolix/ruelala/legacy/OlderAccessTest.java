/*
 * Walks the older screens as a visitor with no session meets them: RueLaLaActivity hands off to
 * the first run, which leads to the about pages, registration and login. Screens started for a
 * result are only recorded by Robolectric, so each step takes the recorded intent from
 * startedForResult and opens it with AppDriver.open. The outcomes are checked on the server: admin
 * state for the sent password reset, and the current API, through asMember, for the new member's
 * account.
 */
package com.lanvolix.ruelala.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lanvolix.ruelala.AppDriver;
import com.lanvolix.ruelala.FirstRunActivity;
import com.lanvolix.ruelala.ForgotPasswordActivity;
import com.lanvolix.ruelala.LoginActivity;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.RegisterActivity;
import com.lanvolix.ruelala.RueLaLaActivity;
import com.lanvolix.ruelala.RueLaLaIsActivity;
import com.lanvolix.ruelala.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older version's first run, about screen, registration, login and forgotten password, from
 * RueLaLaActivity as the widget's tap starts it, against the stand-in's JSON-RPC API.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderAccessTest {

    /**
     * Each test gets its own server, so the registered member and the reset email do not carry
     * over.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void aWrongPasswordShowsTheServersMessageAndTheForgottenPasswordIsSent() throws Exception {
        Activity login = loginFromFirstRun();
        AppDriver.type(login, R.id.login_email, "ann@example.com");
        AppDriver.type(login, R.id.login_password, "wrong-password");
        AppDriver.tap(login, R.id.login_enter);
        // The text shown is the server's own error message for the refused login.
        AppDriver.waitForText(login, "The email or password you entered is incorrect.");

        AppDriver.tap(login, R.id.login_forgot_password_text_view);
        Activity forgot = AppDriver.next(login);
        assertTrue(forgot instanceof ForgotPasswordActivity);
        AppDriver.type(forgot, R.id.forgot_password_email_field, "ann@example.com");
        AppDriver.tap(forgot, R.id.forgot_password_send_button);
        AppDriver.waitForText(forgot, forgot.getString(R.string.forgot_password_sent));
        // The server's state records the email that the reset was sent to.
        assertTrue(server.admin("GET", "_admin/state").contains("\"email\":\"ann@example.com\""));
    }

    @Test
    public void theFirstRunsAboutScreenWritesToTheBrandAndPressDesks() {
        Activity firstRun = firstRun();
        AppDriver.tap(firstRun, R.id.first_run_about_ruelala);
        Activity about = AppDriver.next(firstRun);
        AppDriver.tap(about, R.id.about_ruelala_brand_inquiries);
        // started returns the last ACTION_VIEW intent from the about screen; its data is a mailto
        // with the subject filled in.
        assertEquals("mailto:brands@shop.example?subject=Brand Inquiry",
                AppDriver.started(about, Intent.ACTION_VIEW).getData().toString());
        AppDriver.tap(about, R.id.about_ruelala_media_inquiries);
        assertEquals("mailto:press@shop.example?subject=Media Inquiry",
                AppDriver.started(about, Intent.ACTION_VIEW).getData().toString());
    }

    @Test
    public void aNewMemberJoinsFromTheFirstRunAndSignsInThroughTheCurrentApi() throws Exception {
        Activity firstRun = firstRun();
        AppDriver.tap(firstRun, R.id.first_run_not_a_member_button);
        // The not-a-member button only records a for-result start of RueLaLaIsActivity, which is
        // opened here from that intent.
        Activity about = AppDriver.open(AppDriver.startedForResult(firstRun, RueLaLaIsActivity.class).intent);
        AppDriver.tap(about, R.id.ruelala_is_join_button);
        Activity register = AppDriver.open(AppDriver.startedForResult(about, RegisterActivity.class).intent);
        AppDriver.type(register, R.id.register_first_name, "Dana");
        AppDriver.type(register, R.id.register_last_name, "Fox");
        AppDriver.type(register, R.id.register_email, "dana@example.com");
        AppDriver.type(register, R.id.register_password, "password44");
        AppDriver.type(register, R.id.register_password_confirm, "password44");
        AppDriver.type(register, R.id.register_zipcode, "02110");
        // the field typed in last keeps the focus, as the keyboard leaves it (the host's activity
        // reports the focus that it is given)
        shadowOf(register).setCurrentFocus(AppDriver.shown(register, R.id.register_zipcode));
        AppDriver.tap(register, R.id.register_enter);
        // accounts.register, then the success view over the form
        AppDriver.shown(register, R.id.register_success_root_layout);
        // The account created by the older API must be readable through the current API with the
        // new password.
        assertTrue(server.asMember("dana@example.com", "password44", "GET", "api/v3.1/account/", null)
                .contains("\"firstName\":\"Dana\""));
    }

    /** RueLaLaActivity, as the widget's tap starts it for a visitor with no session, opens the first run. */
    private static Activity firstRun() {
        // With no session set up, RueLaLaActivity starts FirstRunActivity for a result, which is
        // then opened.
        Activity main = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), RueLaLaActivity.class));
        return AppDriver.open(AppDriver.startedForResult(main, FirstRunActivity.class).intent);
    }

    /** RueLaLaActivity's first run, as a visitor with no session meets it, leads to the login. */
    private static Activity loginFromFirstRun() {
        Activity firstRun = firstRun();
        AppDriver.tap(firstRun, R.id.first_run_member_sign_in_button);
        return AppDriver.open(AppDriver.startedForResult(firstRun, LoginActivity.class).intent);
    }
}
