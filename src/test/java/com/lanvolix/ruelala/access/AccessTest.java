package com.lanvolix.ruelala.access;

import static com.lanvolix.ruelala.AppDriver.next;
import static com.lanvolix.ruelala.AppDriver.shown;
import static com.lanvolix.ruelala.AppDriver.start;
import static com.lanvolix.ruelala.AppDriver.tap;
import static com.lanvolix.ruelala.AppDriver.type;
import static com.lanvolix.ruelala.AppDriver.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dortavan.common.base.BaseApplication;
import com.dortavan.common.delegate.DataStoreManager;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.AppDriver;
import com.lanvolix.ruelala.StubServerRule;
import com.lanvolix.ruelala.activity.AccessGateActivity;
import com.lanvolix.ruelala.activity.SiteOfflineActivity;
import com.lanvolix.ruelala.activity.TopLevelEventsListEntryPointActivity;
import com.lanvolix.ruelala.data.remote.RequestStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The access jobs, each from the launcher against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccessTest {

    /**
     * The seed member's email and password; the server knows them again after each reset, so every
     * test can sign in with them.
     */
    private static final String EMAIL = "ann@example.com";
    private static final String PASSWORD = "password1";

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void seedMemberLogsInWithEmailAndPasswordAndLandsOnTheHome() {
        Activity home = logIn(EMAIL, PASSWORD);
        assertEquals(TopLevelEventsListEntryPointActivity.class, home.getClass());
        // The member kept by the application's companion carries the email, so the sign-in stored
        // the member.
        assertEquals(EMAIL, BaseApplication.Companion.getMember().getEmail());
        // the server has no message for this version
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theServersVersionWarningShowsOnTheHomeAndItsUpdateOpensTheStorePage() throws Exception {
        server.admin("POST", "_admin/version-message?type=version-warning&below=14.0&content=Version+14+is+out.");
        Activity home = logIn(EMAIL, PASSWORD);
        // The dialog comes after the login's answers, so the main looper runs, for up to 20
        // seconds, until the latest dialog holds the message's text.
        StubServerRule.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && AppDriver.hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Version 14 is out."));
        assertTrue(AppDriver.hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Not now"));
        AppDriver.tapInDialog("Update");
        // Tapping Update starts a view intent whose data is the store's market address for the
        // app's package.
        assertEquals("market://details?id=com.lanvolix.ruelala", AppDriver.started(home, Intent.ACTION_VIEW).getDataString());
    }

    @Test
    public void aMessageOfATypeTheAppDoesNotShowLeavesTheHomeWithoutADialog() throws Exception {
        // The server sends a message of type promo, and the test expects no dialog for it on the
        // home.
        server.admin("POST", "_admin/version-message?type=promo&below=14.0&content=Hello.");
        Activity home = logIn(EMAIL, PASSWORD);
        assertEquals(TopLevelEventsListEntryPointActivity.class, home.getClass());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndEmptyFieldsSendNothing() throws Exception {
        // the login form stays through a turn of the screen
        Activity gate = AppDriver.recreate(loginForm());
        // Only the email is typed, so the password is empty: the app shows its own prompt and the
        // server's state still counts zero sessions, proving nothing was sent.
        type(gate, R.id.signInEmailEditText, EMAIL);
        tap(gate, R.id.signInLogInButton);
        waitForText(gate, gate.getString(R.string.enter_valid_email_and_password));
        assertTrue(server.admin("GET", "_admin/state").contains("\"sessions\":0"));

        type(gate, R.id.signInPasswordEditText, "wrong-password");
        tap(gate, R.id.signInLogInButton);
        // With a wrong password the server's refusal text shows, no activity is started and the
        // log-in button stays on the form.
        waitForText(gate, "The email or password you entered is incorrect.");
        assertNull(shadowOf(gate).peekNextStartedActivity());
        shown(gate, R.id.signInLogInButton);
    }

    @Test
    public void startWithRememberMeOrSavedCredentialsOpensTheHomeAndRefusedCredentialsTheLoginForm() {
        // The sign-in leaves a remember-me cookie, so the next start goes straight to the home.
        logIn(EMAIL, PASSWORD);
        // the remember-me cookie that the sign-in left
        assertEquals(TopLevelEventsListEntryPointActivity.class, start().getClass());

        // without the cookie, the saved email and password
        RequestStore.getInstance().clearUserSegmentsAndCookies();
        assertEquals(TopLevelEventsListEntryPointActivity.class, start().getClass());

        // With the cookie cleared again and the stored password changed, the server refuses the
        // saved credentials and the start stays on the gate.
        RequestStore.getInstance().clearUserSegmentsAndCookies();
        DataStoreManager.storePassword("changed-elsewhere");
        Activity gate = start();
        assertEquals(AccessGateActivity.class, gate.getClass());
        waitForText(gate, "The email or password you entered is incorrect.");
        assertEquals(EMAIL, ((android.widget.TextView) shown(gate, R.id.signInEmailEditText)).getText().toString());
        // After the refusal the email remains in the field but the saved credentials type is NONE.
        assertEquals(DataStoreManager.SavedCredentialsType.NONE, DataStoreManager.getSavedCredentialsType());
        // an email typed over the stored one stays when the app comes back to the front
        type(gate, R.id.signInEmailEditText, "lee@example.com");
        // The controller takes the gate through the full background-and-back cycle, pause to
        // resume, and the typed email must survive it.
        AppDriver.controller(gate).pause().stop().restart().start().resume();
        assertEquals("lee@example.com", ((android.widget.TextView) shown(gate, R.id.signInEmailEditText)).getText().toString());
    }

    @Test
    public void signUpRefusesATakenEmailAndRegistersANewMemberWhoLandsOnTheHome() {
        // the gate and its sign-up form stay through turns of the screen
        Activity gate = AppDriver.recreate(start());
        tap(gate, R.id.accessGateSignUpButton);
        gate = AppDriver.recreate(gate);
        type(gate, R.id.signUpEmailEditText, EMAIL);
        type(gate, R.id.signUpPasswordEditText, "secret-1234");
        tap(gate, R.id.signUpStartShoppingButton);
        // The seed member's email is already taken, so sign-up shows the conflict message; the
        // dialog is dismissed before the form is used again.
        waitForText(gate, gate.getString(R.string.register_conflict));
        ShadowDialog.getLatestDialog().dismiss();
        assertNull(shadowOf(gate).peekNextStartedActivity());

        type(gate, R.id.signUpEmailEditText, "new.member@example.com");
        // Tapping the female button is what makes the new member's gender F.
        tap(gate, R.id.signUpFemaleButton);
        tap(gate, R.id.signUpStartShoppingButton);
        assertEquals(TopLevelEventsListEntryPointActivity.class, next(gate).getClass());
        assertEquals("new.member@example.com", BaseApplication.Companion.getMember().getEmail());
        assertEquals("F", BaseApplication.Companion.getMember().getGender());
    }

    @Test
    public void resetPasswordConfirmsAKnownEmailAndShowsTheErrorForAnUnknownOne() throws Exception {
        Activity gate = loginForm();
        tap(gate, R.id.signInForgotPasswordTextView);
        type(gate, R.id.forgot_password_edit_text, EMAIL);
        tap(gate, R.id.forgot_password_send);
        waitForText(gate, gate.getString(R.string.forgot_password_sent));
        // The server's state records the email of the reset request it received.
        assertTrue(server.admin("GET", "_admin/state").contains("\"email\":\"" + EMAIL + "\""));

        // the confirmed page closes itself; the login form's link opens it again
        tap(gate, R.id.signInForgotPasswordTextView);
        type(gate, R.id.forgot_password_edit_text, "nobody@example.com");
        tap(gate, R.id.forgot_password_send);
        // An email the server does not know shows the reset error instead of the confirmation.
        waitForText(gate, gate.getString(R.string.reset_password_error));
    }

    @Test
    public void googleSignInEndsUnavailableAndTheLoginFormStaysUsable() {
        Activity gate = loginForm();
        tap(gate, R.id.signInGoogleButton);
        // Robolectric has no Play services: Google's own dialog says that sign-in can't run
        waitForText(gate, "Google Play services");
        ShadowDialog.getLatestDialog().dismiss();

        // After Google's dialog is dismissed, the ordinary email and password sign-in still
        // reaches the home.
        assertEquals(TopLevelEventsListEntryPointActivity.class, AppDriver.signIn(gate, EMAIL, PASSWORD).getClass());
    }

    @Test
    public void logOutFromTheAccountPageClearsTheMemberAndTheNextStartStaysOnTheGate() {
        Activity home = logIn(EMAIL, PASSWORD);
        tap(home, R.id.bottom_navigation_account);
        tap(home, R.id.accountLogOutButton);
        Activity gate = next(home);
        assertEquals(AccessGateActivity.class, gate.getClass());
        shown(gate, R.id.signInEmailEditText);
        assertNull(BaseApplication.Companion.getMember());
        assertNull(DataStoreManager.getStoredEmail());
        // No private preference key may start with the user-password key, so no stored password is
        // left under any suffix.
        for (String key : RequestStore.getInstance().privateSharedPreferences.getAll().keySet()) {
            assertFalse(key, key.startsWith(DataStoreManager.UserPreferenceKey.USER_PASSWORD.getValue()));
        }
        assertEquals(DataStoreManager.SavedCredentialsType.NONE, DataStoreManager.getSavedCredentialsType());
        assertTrue(RequestStore.getInstance().cookies.isEmpty());
        assertNull(RequestStore.getInstance().getRememberMeCookie());

        assertEquals(AccessGateActivity.class, start().getClass());
    }

    @Test
    public void siteOfflineOpensTheOfflineScreenAndReturningAfterTheOutageSignsInAgain() throws Exception {
        Activity home = logIn(EMAIL, PASSWORD);
        // With the outage on, the search tab's call leads to the offline screen.
        server.admin("POST", "_admin/outage?on=true");
        tap(home, R.id.bottom_navigation_search);
        Activity offline = next(home);
        assertEquals(SiteOfflineActivity.class, offline.getClass());

        server.admin("POST", "_admin/outage?on=false");
        AppDriver.controller(offline).pause();
        // Real time passes between the pause and the resume; once the outage is off, the offline
        // screen's return leads on to the home.
        Thread.sleep(2500);
        AppDriver.controller(offline).resume();
        assertEquals(TopLevelEventsListEntryPointActivity.class, next(offline).getClass());
    }

    @Test
    public void whenTheServerDropsTheSessionTheAppSignsInAgainAndTheCallSucceeds() throws Exception {
        Activity home = logIn(EMAIL, PASSWORD);
        // The server drops the sessions; the search call then succeeds, and its state counts
        // exactly one session, the one made when the app signed in again.
        server.admin("POST", "_admin/expire-sessions?rememberMe=true");
        tap(home, R.id.bottom_navigation_search);
        waitForText(home, "Women");
        assertTrue(server.admin("GET", "_admin/state").contains("\"sessions\":1"));
    }

    /** Opens the gate from the launcher and its login form. */
    private static Activity loginForm() {
        // The gate opens from the launcher; tapping log in and waiting for the email field
        // confirms the login form is showing before the gate is returned.
        Activity gate = start();
        tap(gate, R.id.accessGateLogInButton);
        shown(gate, R.id.signInEmailEditText);
        return gate;
    }

    /** Logs in from the launcher through the login form and returns the screen that opens. */
    private static Activity logIn(String email, String password) {
        return AppDriver.logIn(start(), email, password);
    }
}
