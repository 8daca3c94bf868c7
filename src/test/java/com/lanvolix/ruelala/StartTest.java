package com.lanvolix.ruelala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvolix.ruelala.activity.AccessGateActivity;
import com.lanvolix.ruelala.activity.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The program's start: the launcher activity routes a visitor with no saved member to the access gate. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void launcherWithNoSavedMemberOpensAccessGateWhoseLogInShowsTheLoginForm() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        StubServerRule.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AccessGateActivity.class.getName(), next.getComponent().getClassName());

        AccessGateActivity gate = Robolectric.buildActivity(AccessGateActivity.class, next).setup().get();
        StubServerRule.idleUntil(() -> gate.findViewById(R.id.accessGateLogInButton) != null);
        assertShown(gate, R.id.accessGateSignUpButton);
        assertTrue(hasShownText(gate.getWindow().getDecorView(), gate.getString(R.string.access_gate_label_1)));

        gate.findViewById(R.id.accessGateLogInButton).performClick();
        StubServerRule.idleUntil(() -> gate.findViewById(R.id.signInEmailEditText) != null
                && gate.findViewById(R.id.signInEmailEditText).isShown());
        assertShown(gate, R.id.signInPasswordEditText);
    }

    private static void assertShown(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        assertTrue(view.isShown());
    }

    private static boolean hasShownText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasShownText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
