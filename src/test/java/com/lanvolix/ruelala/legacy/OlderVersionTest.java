/*
 * Robolectric tests of the older app's entry points: the home-screen widget's update service and
 * taps, the tab shell's start-up choices among the first run, login and offline screens, and the
 * five tabs. The widget test keeps one service controller in a field across runWidgetService
 * calls, so every widget start reaches the same running service. The shell tests use pause then
 * resume to make the activity decide again what to start next. assertTabsOpen holds the tab index
 * to screen mapping used by two of the tests.
 */
package com.lanvolix.ruelala.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.app.TabActivity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.lanvolix.ruelala.AppDriver;
import com.lanvolix.ruelala.FirstRunActivity;
import com.lanvolix.ruelala.HostAppWidgetManager;
import com.lanvolix.ruelala.HostLocalActivityManager;
import com.lanvolix.ruelala.HostTabHost;
import com.lanvolix.ruelala.LoginActivity;
import com.lanvolix.ruelala.OfflineActivity;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.RueLaLaActivity;
import com.lanvolix.ruelala.RueLaLaWidget;
import com.lanvolix.ruelala.StubServerRule;
import com.lanvolix.ruelala.account.AccountActivity;
import com.lanvolix.ruelala.boutiques.BoutiqueListActivity;
import com.lanvolix.ruelala.checkout.CheckoutActivity;
import com.lanvolix.ruelala.live.LiveStreamProductListActivity;
import com.lanvolix.ruelala.preview.PreviewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The older version's screens, from where the host reaches them: the home-screen widget, against
 * the stand-in's JSON-RPC API.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HostAppWidgetManager.class, HostTabHost.class, HostLocalActivityManager.class})
public class OlderVersionTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    // Null until the first runWidgetService call builds the service, after which it is reused;
    // each test starts with it null because JUnit makes a new instance per test.
    private ServiceController<RueLaLaWidget.UpdateService> widgetService;

    @Test
    public void theWidgetShowsTheBoutiquesOfEventsListAndItsTapOpensTheTabsOfTheOlderApp() {
        AppWidgetManager widgets = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        // Registers a widget of the app's provider showing the loading layout, and every later
        // view lookup uses the returned id.
        int widget = shadowOf(widgets).createWidget(RueLaLaWidget.class, R.layout.ruelala_widget_loading_layout);
        runWidgetService();
        // signed out, the widget asks for a login, which the older app's first run takes
        AppDriver.tap(shadowOf(widgets).getViewFor(widget).findViewById(R.id.widget_login_button));
        // The login button's tap opens the tab activity, and its first run takes the sign-in.
        Activity main = AppDriver.opened(RueLaLaActivity.class);
        AppDriver.signInThroughFirstRun(main, "ann@example.com", "password1");

        // the next update lists events.list's boutiques, each with its door image and end time
        RueLaLaWidget.forceWidgetUpdate(RuntimeEnvironment.getApplication());
        // forceWidgetUpdate queues a service start, which runWidgetService hands to the service.
        runWidgetService();
        // The countdown view exists only once the boutique layout has replaced the loading one,
        // hence the wait before reading it.
        StubServerRule.idleUntil(() -> shadowOf(widgets).getViewFor(widget).findViewById(R.id.widget_countdown_text) != null);
        View boutique = shadowOf(widgets).getViewFor(widget);
        assertTrue(((TextView) boutique.findViewById(R.id.widget_countdown_text)).getText().length() > 0);
        // The door image arrives after the text, so the test waits until a bitmap has been set.
        StubServerRule.idleUntil(() -> ((ImageView) shadowOf(widgets).getViewFor(widget).findViewById(R.id.widget_door_image))
                .getDrawable() instanceof android.graphics.drawable.BitmapDrawable);

        AppDriver.tap(shadowOf(widgets).getViewFor(widget).findViewById(R.id.widget_door_image));
        // The tap's start goes through the update service, and only once it runs does the tab
        // activity's start appear.
        runWidgetService();
        // the running tab activity (one instance) takes the start
        Intent boutiqueStart = AppDriver.startedActivity(RueLaLaActivity.class);
        // The start names the boutique in its title extra.
        assertEquals("Fall Boots", boutiqueStart.getStringExtra("title"));
        // Delivered to the existing instance as a new intent, so the tabs checked below are the
        // same activity.
        AppDriver.controller(main).newIntent(boutiqueStart);
        Activity boutiqueTabs = main;

        assertTabsOpen((RueLaLaActivity) boutiqueTabs);
        ListActivity boutiques = (ListActivity) ((TabActivity) boutiqueTabs).getLocalActivityManager().getActivity("Boutiques");
        // The boutique list fills from a network answer, so the test waits for at least one row.
        StubServerRule.idleUntil(() -> boutiques.getListAdapter() != null && boutiques.getListAdapter().getCount() > 0);
    }

    @Test
    public void theTabShellOpensTheFirstRunOnceThenTheLoginAndEachTabsScreen() {
        Activity main = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), RueLaLaActivity.class));
        // With nothing stored, a fresh start begins with the first run, started for a result.
        AppDriver.startedForResult(main, FirstRunActivity.class);
        // back from it with no session, the next resume asks for the login, not the first run
        AppDriver.controller(main).pause().resume();
        AppDriver.startedForResult(main, LoginActivity.class);

        TabHost tabs = ((TabActivity) main).getTabHost();
        // Labels and tags pair by index: the Live tag shows as Right Now, and the other four show
        // their tag as label.
        String[] labels = {"Boutiques", "Right Now", "Preview", "Checkout", "Account"};
        String[] tags = {"Boutiques", "Live", "Preview", "Checkout", "Account"};
        for (int i = 0; i < tags.length; i++) {
            assertEquals(labels[i], shadowOf(shadowOf(tabs).getSpecByTag(tags[i])).getIndicatorLabel());
        }
        assertTabsOpen((RueLaLaActivity) main);
    }

    @Test
    public void aStoredPasswordThatCannotBeReadFailsTheRenewalAndTheLoginIsAsked() {
        // an earlier run's first run, and a password stored encrypted with another key
        SharedPreferences stored = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Setting firstRun to false skips the first run, and the stored email and password make
        // the shell try to renew the session with them.
        stored.edit().putBoolean("firstRun", false).putString("UserEmailKey", "ann@example.com")
                .putString("UserPasswordKey", "0123456789ABCDEF0123456789ABCDEF").commit();
        Activity main = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), RueLaLaActivity.class));
        AppDriver.startedForResult(main, LoginActivity.class);
        // The failed renewal removes the stored password, so later starts ask for the login
        // instead of retrying it.
        assertFalse(stored.contains("UserPasswordKey"));
    }

    @Test
    public void offlineTheShellShowsTheOfflineScreenAndGoesOnWhenTheConnectionIsBack() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The connected network is kept so it can be restored once the offline screen is up.
        NetworkInfo connected = connectivity.getActiveNetworkInfo();
        // With no active network, the shell starts the offline screen instead of the first run.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity main = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), RueLaLaActivity.class));
        ShadowActivity.IntentForResult offlineStart = AppDriver.startedForResult(main, OfflineActivity.class);
        Activity offline = AppDriver.open(offlineStart.intent);

        shadowOf(connectivity).setActiveNetworkInfo(connected);
        offline.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back closes the offline screen, and its result goes to the shell before the resume lets
        // the shell check again, now connected.
        AppDriver.returnResult(main, offlineStart, offline);
        AppDriver.controller(main).pause().resume();
        assertFalse(main.isFinishing());
        // The shell stays open and goes on to the first run, as a connected fresh start does.
        AppDriver.startedForResult(main, FirstRunActivity.class);
    }

    /** Chooses each tab, as its indicator's tap does, and checks that the tab's screen opens. */
    private static void assertTabsOpen(RueLaLaActivity main) {
        // Array order follows the tab indices 0 to 4, the same order as the labels test's tags.
        Class<?>[] screens = {BoutiqueListActivity.class, LiveStreamProductListActivity.class, PreviewActivity.class,
                CheckoutActivity.class, AccountActivity.class};
        for (int i = 0; i < screens.length; i++) {
            main.setCurrentTab(i);
            assertEquals(screens[i], main.getLocalActivityManager().getCurrentActivity().getClass());
        }
    }

    /** Hands the widget's next start to its update service, which keeps running between starts, as the host does. */
    private void runWidgetService() {
        // Takes the next service start the app queued; the first call builds and creates the
        // service with it, and later calls only swap in the new intent.
        Intent start = AppDriver.startedService(RueLaLaWidget.UpdateService.class);
        widgetService = widgetService == null
                ? Robolectric.buildService(RueLaLaWidget.UpdateService.class, start).create()
                : widgetService.withIntent(start);
        // Runs the start command once, with flags 0 and start id 1.
        widgetService.startCommand(0, 1);
        // Drains the rest of the queue without running those starts, so the next call picks up
        // only a start made after this one.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
            // starts queued meanwhile ask for the same update, which the service has just run
        }
    }
}
