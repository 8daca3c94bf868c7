package com.lanvolix.ruelala.access;

import static com.lanvolix.ruelala.AppDriver.next;
import static com.lanvolix.ruelala.AppDriver.shown;
import static com.lanvolix.ruelala.AppDriver.start;
import static com.lanvolix.ruelala.AppDriver.tap;
import static com.lanvolix.ruelala.AppDriver.type;
import static com.lanvolix.ruelala.AppDriver.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dortavan.common.base.BaseApplication;
import com.dortavan.common.delegate.DataStoreManager;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.StubServerRule;
import com.lanvolix.ruelala.activity.AccessGateActivity;
import com.lanvolix.ruelala.activity.SiteOfflineActivity;
import com.lanvolix.ruelala.activity.TopLevelEventsListEntryPointActivity;
import com.lanvolix.ruelala.data.remote.RequestStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The access jobs, each from the launcher against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccessTest {

    private static final String EMAIL = "ann@example.com";
    private static final String PASSWORD = "password1";

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void seedMemberLogsInWithEmailAndPasswordAndLandsOnTheHome() {
        Activity home = logIn(EMAIL, PASSWORD);
        assertEquals(TopLevelEventsListEntryPointActivity.class, home.getClass());
        assertEquals(EMAIL, BaseApplication.Companion.getMember().getEmail());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndEmptyFieldsSendNothing() throws Exception {
        Activity gate = loginForm();
        type(gate, R.id.signInEmailEditText, EMAIL);
        tap(gate, R.id.signInLogInButton);
        waitForText(gate, gate.getString(R.string.enter_valid_email_and_password));
        assertTrue(server.admin("GET", "_admin/state").contains("\"sessions\":0"));

        type(gate, R.id.signInPasswordEditText, "wrong-password");
        tap(gate, R.id.signInLogInButton);
        waitForText(gate, "The email or password you entered is incorrect.");
        assertNull(shadowOf(gate).peekNextStartedActivity());
        shown(gate, R.id.signInLogInButton);
    }

    @Test
    public void startWithRememberMeOrSavedCredentialsOpensTheHomeAndRefusedCredentialsTheLoginForm() {
        logIn(EMAIL, PASSWORD);
        // the remember-me cookie that the sign-in left
        assertEquals(TopLevelEventsListEntryPointActivity.class, start().getClass());

        // without the cookie, the saved email and password
        RequestStore.getInstance().clearUserSegmentsAndCookies();
        assertEquals(TopLevelEventsListEntryPointActivity.class, start().getClass());

        RequestStore.getInstance().clearUserSegmentsAndCookies();
        DataStoreManager.storePassword("changed-elsewhere");
        Activity gate = start();
        assertEquals(AccessGateActivity.class, gate.getClass());
        waitForText(gate, "The email or password you entered is incorrect.");
        assertEquals(EMAIL, ((android.widget.TextView) shown(gate, R.id.signInEmailEditText)).getText().toString());
        assertEquals(DataStoreManager.SavedCredentialsType.NONE, DataStoreManager.getSavedCredentialsType());
    }

    /** Opens the gate from the launcher and its login form. */
    private static Activity loginForm() {
        Activity gate = start();
        tap(gate, R.id.accessGateLogInButton);
        shown(gate, R.id.signInEmailEditText);
        return gate;
    }

    /** Logs in through the login form and returns the screen that opens. */
    static Activity logIn(String email, String password) {
        Activity gate = loginForm();
        type(gate, R.id.signInEmailEditText, email);
        type(gate, R.id.signInPasswordEditText, password);
        tap(gate, R.id.signInLogInButton);
        return next(gate);
    }
}
