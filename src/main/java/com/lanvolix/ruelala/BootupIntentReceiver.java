/*
 * On each broadcast it receives, logged as a device boot, it builds a PreviewAlarmsManager and
 * schedules the next preview alarm, logging before and after.
 */
package com.lanvolix.ruelala;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lanvolix.ruelala.preview.PreviewAlarmsManager;

public class BootupIntentReceiver extends BroadcastReceiver     {
    @Override
    public void onReceive(Context context, Intent intent) {
            Log.d("RueLaLaBoot", "RueLaLa detected device boot");
            PreviewAlarmsManager alarms = new PreviewAlarmsManager(context);
            alarms.scheduleNextAlarm();
            Log.d("RueLaLaBoot", "Alarm scheduled"); 
    }
}
