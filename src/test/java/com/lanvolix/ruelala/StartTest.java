package com.lanvolix.ruelala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanvolix.ruelala.activity.AccessGateActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The program's start: the launcher activity routes a visitor with no saved member to the access gate. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void launcherWithNoSavedMemberOpensAccessGateWhoseLogInShowsTheLoginForm() {
        Activity gate = AppDriver.start();
        assertEquals(AccessGateActivity.class, gate.getClass());

        AppDriver.shown(gate, R.id.accessGateLogInButton);
        AppDriver.shown(gate, R.id.accessGateSignUpButton);
        assertTrue(AppDriver.showsText(gate, gate.getString(R.string.access_gate_label_1)));

        AppDriver.tap(gate, R.id.accessGateLogInButton);
        AppDriver.shown(gate, R.id.signInEmailEditText);
        AppDriver.shown(gate, R.id.signInPasswordEditText);
    }
}
