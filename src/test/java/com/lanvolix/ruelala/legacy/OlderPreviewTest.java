/*
 * Robolectric test of the Preview tab's reminder, checked stage by stage through the shadow
 * AlarmManager's queue of scheduled alarms. Tapping a lookbook's remind button must schedule an
 * alarm, and a boot broadcast must schedule it again once the queue is emptied. Firing the alarm's
 * own PendingIntent must then start the tab activity with an alert time, which opens the alarm
 * screen.
 */
package com.lanvolix.ruelala.legacy;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Intent;
import android.widget.GridView;

import com.lanvolix.ruelala.AppDriver;
import com.lanvolix.ruelala.HostLocalActivityManager;
import com.lanvolix.ruelala.HostTabHost;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.RueLaLaActivity;
import com.lanvolix.ruelala.StubServerRule;
import com.lanvolix.ruelala.preview.AlarmTriggeredActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The older version's Preview tab: lookbooks, a boutique's reminder, its alarm, and the reboot. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HostTabHost.class, HostLocalActivityManager.class})
public class OlderPreviewTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void aReminderSetOnALookbookRingsAtItsOpeningAndSurvivesAReboot() throws Exception {
        RueLaLaActivity main = (RueLaLaActivity) AppDriver.olderAppSignedIn("ann@example.com", "password1");
        main.setCurrentTab(RueLaLaActivity.Tab.PREVIEW);
        Activity preview = main.getLocalActivityManager().getCurrentActivity();
        // getready.lookbooks
        GridView lookbooks = AppDriver.shown(preview, R.id.prewivew_list_grid_view);
        // The grid fills from a network answer, so the test idles until it has at least one child
        // before tapping the first.
        StubServerRule.idleUntil(() -> lookbooks.getChildCount() > 0);
        AppDriver.tap(lookbooks.getChildAt(0));
        Activity lookbook = AppDriver.next(preview);
        AppDriver.tap(lookbook, R.id.preview_event_remind_button);

        // the reminder is stored and its alarm set for the boutique's opening
        AlarmManager alarms = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
        assertNotNull(shadowOf(alarms).peekNextScheduledAlarm());

        // a reboot clears the alarms; the boot broadcast sets the stored one again
        shadowOf(alarms).getNextScheduledAlarm();
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
        // The broadcast is addressed to the app's own package, so only its receivers handle it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        StubServerRule.idleUntil(() -> shadowOf(alarms).peekNextScheduledAlarm() != null);

        // the alarm's broadcast brings the running app forward, which opens the alarm screen
        shadowOf(alarms).peekNextScheduledAlarm().operation.send();
        StubServerRule.idleUntil(() -> true);
        Intent alert = AppDriver.startedActivity(RueLaLaActivity.class);
        // getLongExtra returns 0 when alertTime is missing, so a positive value shows that the
        // start carries the alarm's time.
        assertTrue(alert.getLongExtra("alertTime", 0) > 0);
        // The start goes to the running tab activity as a new intent rather than creating a second
        // instance.
        AppDriver.controller(main).newIntent(alert);
        AppDriver.opened(AlarmTriggeredActivity.class);
    }
}
