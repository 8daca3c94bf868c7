package com.lanvolix.ruelala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.lanvolix.ruelala.AppDriver.onScreen;
import static com.lanvolix.ruelala.AppDriver.touchOnScreen;

import android.app.Activity;

import com.lanvolix.ruelala.activity.AccessGateActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The program's start: the launcher activity routes a visitor with no saved member to the access gate. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Before each test the rule resets the server, marks the network online and starts AndroidX
     * Startup; after it, process-wide state is cleared, so each test starts as a new process
     * would.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void launcherWithNoSavedMemberOpensAccessGateWhoseLogInShowsTheLoginForm() {
        // The test has no StoredSettings annotation, so no preference file is written and the
        // start finds no saved member.
        Activity gate = AppDriver.start();
        assertEquals(AccessGateActivity.class, gate.getClass());

        AppDriver.shown(gate, R.id.accessGateLogInButton);
        AppDriver.shown(gate, R.id.accessGateSignUpButton);
        // The label is taken from the app's resources with getString, so the check follows
        // whatever text the strings resource holds.
        assertTrue(AppDriver.showsText(gate, gate.getString(R.string.access_gate_label_1)));

        AppDriver.tap(gate, R.id.accessGateLogInButton);
        AppDriver.shown(gate, R.id.signInEmailEditText);
        AppDriver.shown(gate, R.id.signInPasswordEditText);
    }

    /**
     * The walk from the start by touch, on a phone of 360 by 740 dp with real text and layout:
     * each control that the walk shows is whole on the screen, and each touch reaches its control.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhoneScreenEachControlFromTheGateToTheTabsShowsAndTakesATouch() {
        Activity gate = AppDriver.start();
        onScreen(gate, R.id.accessGatePagerLabel);
        onScreen(gate, R.id.accessGateLogInButton);
        // The sign-up form's controls are then looked up on the gate itself, so the form opens
        // inside the gate activity.
        touchOnScreen(gate, R.id.accessGateSignUpButton);
        for (int id : new int[] {R.id.signUpEmailEditText, R.id.signUpPasswordEditText, R.id.signUpShowCheckBox,
                R.id.signUpFemaleButton, R.id.signUpMaleButton, R.id.genderOptional, R.id.signUpStartShoppingButton,
                R.id.signUpPolicyTV}) {
            onScreen(gate, id);
        }
        // Going back leaves the sign-up form, so that the gate's log-in button can be touched
        // next.
        AppDriver.back(gate);

        touchOnScreen(gate, R.id.accessGateLogInButton);
        for (int id : new int[] {R.id.signInShowCheckBox, R.id.signInForgotPasswordTextView}) {
            onScreen(gate, id);
        }
        touchOnScreen(gate, R.id.signInEmailEditText);
        AppDriver.type(gate, R.id.signInEmailEditText, "ann@example.com");
        touchOnScreen(gate, R.id.signInPasswordEditText);
        AppDriver.type(gate, R.id.signInPasswordEditText, "password1");
        touchOnScreen(gate, R.id.signInLogInButton);
        // The seed member signs in, and the screen that the login starts is taken as the home.
        Activity home = AppDriver.next(gate);

        touchOnScreen(home, R.id.bf_welcomemat_close);
        for (int id : new int[] {R.id.top_level_events_tab, R.id.boutiqueDoorImage, R.id.boutiqueDoorTitle, R.id.menu_my_cart}) {
            onScreen(home, id);
        }
        // Each bottom tab's content is looked up on the same home activity, so the tabs switch
        // within it.
        touchOnScreen(home, R.id.bottom_navigation_search);
        onScreen(home, R.id.view_search_input);
        onScreen(home, R.id.category_name);
        touchOnScreen(home, R.id.bottom_navigation_account);
        onScreen(home, R.id.accountLogOutButton);
        onScreen(home, R.id.my_account_name_textview);
        touchOnScreen(home, R.id.bottom_navigation_boutiques);
        onScreen(home, R.id.boutiqueDoorTitle);
    }
}
