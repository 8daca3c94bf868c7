package com.lanvolix.ruelala;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvolix.ruelala.activity.AccessGateActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.RuntimeEnvironment;

/**
 * "Starts" the app under Robolectric, with the stand-in server on this machine: launches the
 * manifest's launcher activity (or the class named by -Dstart.activity), opens the screen it starts
 * and prints the texts that it shows. With -Dstart.email and -Dstart.password it logs in through
 * the access gate's login form and prints the screen that follows (the home); -Dstart.build=debug
 * starts the debug build. Not a test (surefire's patterns skip it): run it with
 * {@code mvn -q test-compile exec:exec@start}.
 */
@RunWith(AppLauncher.Build.class)
public class AppLauncher {

    /** The release build, or with -Dstart.build=debug the debug build. */
    public static class Build extends DebugBuildRunner {
        public Build(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected boolean debugBuild() {
            return "debug".equals(System.getProperty("start.build"));
        }
    }

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void start() {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        String name = System.getProperty("start.activity", "");
        Activity activity = name.isEmpty()
                ? AppDriver.start()
                : AppDriver.open(new Intent().setClassName(app, name));
        System.out.println("activity: " + activity.getClass().getName());
        String email = System.getProperty("start.email", "");
        if (!email.isEmpty() && activity instanceof AccessGateActivity) {
            activity = AppDriver.logIn(activity, email, System.getProperty("start.password", ""));
            System.out.println("logged in as " + email + ", activity: " + activity.getClass().getName());
        }
        // the screen's calls run on other threads; let them settle
        long settle = System.currentTimeMillis() + 3000;
        StubServerRule.idleUntil(() -> System.currentTimeMillis() > settle);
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
