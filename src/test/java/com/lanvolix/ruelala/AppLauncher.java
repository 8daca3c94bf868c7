package com.lanvolix.ruelala;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * "Starts" the app under Robolectric, with the stand-in server on this machine: launches the
 * manifest's launcher activity (or the class named by -Dstart.activity), follows the activities it
 * starts, and prints the texts that the last one shows on screen. Not a test (surefire's patterns skip it):
 * run it with {@code mvn -q test-compile exec:exec@start}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        String name = System.getProperty("start.activity", "");
        Intent intent = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name);
        Activity activity = null;
        for (int hop = 0; intent != null && hop < 5; hop++) {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            activity = Robolectric.buildActivity(type, intent).setup().get();
            Activity current = activity;
            // the app's start-up calls run on other threads; wait until it moves on or settles
            long settle = System.currentTimeMillis() + 2000;
            StubServerRule.idleUntil(() -> shadowOf(current).peekNextStartedActivity() != null
                    || System.currentTimeMillis() > settle);
            System.out.println("activity: " + type.getName() + (activity.isFinishing() ? " (finishing)" : ""));
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("screen:");
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && view.getGlobalVisibleRect(new Rect())) {
            System.out.println(indent + view.getClass().getSimpleName() + " \"" + ((TextView) view).getText() + "\"");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
