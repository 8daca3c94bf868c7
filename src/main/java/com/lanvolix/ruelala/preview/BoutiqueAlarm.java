package com.lanvolix.ruelala.preview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lanvolix.ruelala.RueLaLaActivity;

import java.util.ArrayList;

// when alarm scheduled by PreviewAlarmsManager is triggered, it launches this BroadcastReceiver
public class BoutiqueAlarm extends BroadcastReceiver {

	@Override
	// drop the triggered alarms, schedule the next one and launch RueLaLaActivity with the alarm extras.
	public void onReceive(Context context, Intent intent) {
		ArrayList<String> boutiqueNames = intent.getStringArrayListExtra("boutiqueNames");
		ArrayList<Integer> boutiqueIDs = intent.getIntegerArrayListExtra("boutiqueIDs");

		if (boutiqueNames != null) {
			Log.d("BoutiqueAlarm", "Alarm triggered: " + boutiqueNames.toString());
		}
		
		PreviewAlarmsManager previewAlarmManager = new PreviewAlarmsManager(context);
		// boutiqueIDs is null for the all-boutiques alarm, and removeAlarms then does nothing.
		// Removing first keeps the triggered rows out of the next schedule.
		previewAlarmManager.removeAlarms(boutiqueIDs);
		previewAlarmManager.scheduleNextAlarm();
		
		Intent alertIntent = new Intent(context, RueLaLaActivity.class);
		// Required because a receiver's context is not an Activity.
		alertIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Forwards boutiqueNames, boutiqueIDs and alertTime unchanged.
		alertIntent.putExtras(intent);
		
		context.startActivity(alertIntent);
	}

	

}
