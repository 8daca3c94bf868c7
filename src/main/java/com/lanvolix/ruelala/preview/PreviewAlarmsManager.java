package com.lanvolix.ruelala.preview;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores preview reminders in the "alarms" table. Keeps a single AlarmManager alarm pending for
 * the earliest upcoming reminder time.
 */
public class PreviewAlarmsManager extends SQLiteOpenHelper {
	private static final int DB_VER = 1;
	/**
	 * Hour of day in the Eastern zone built in getNextAlarms.
	 */
	private static final int ALARM_HOUR = 11;

	JSONArray _alarms = null;
	Context _context;

	/**
	 * startdate is in seconds since the epoch, as stored in the table.
	 */
	private class PreviewAlarm {
		public long startdate;
		public String name;
		public int boutiqueID;

		public PreviewAlarm(long startdate) {
			this.startdate = startdate;
		}

		public PreviewAlarm(ContentValues values) {
			this.name = values.getAsString("name");
			this.startdate = values.getAsLong("startdate");
			this.boutiqueID = values.getAsInteger("boutique_id");
		}

		/**
		 * Indexes follow the projection _id, boutique_id, startdate, name used by both queries.
		 */
		public PreviewAlarm(Cursor cursor) {
			this.name = cursor.getString(3);
			this.startdate = cursor.getLong(2);
			this.boutiqueID = cursor.getInt(1);
		}

		@Override
		public String toString() {
			String desc = "Alarm Name:" + name + "\n" + 
			              "Start Date:" + startdate + "\n" + 
					      "Boutique ID:" + boutiqueID;

			return desc;
		}
	}

	public PreviewAlarmsManager(Context context) {
		super(context, "RueLaLaAlarms.sqlite", null, DB_VER);
		_context = context;

		String upcomingAlarmsStr =  PreferenceManager.getDefaultSharedPreferences(
				 _context.getApplicationContext()).getString("upcomingAlarms", null);
		
		// Malformed JSON leaves _alarms null, which becomes an empty array below.
		if (upcomingAlarmsStr != null) {
			try {
				_alarms = new JSONArray(upcomingAlarmsStr);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		if (_alarms == null) {
			_alarms = new JSONArray();
		}
		
	}
	
	// search sqlite db for next set of alarm.
	// if user elected to get all alarms, construct an alarm for the next ALARM_HOUR o'clock (Eastern time), less the reminder interval.
	private ArrayList<PreviewAlarm> getNextAlarms() {
		// Stays 0 when no stored event is ahead, and 0 then means "none". alarmInterval is in
		// milliseconds and is divided by 1000 wherever it meets these second values, e.g. 15 min
		// is 900,000 ms, or 900 s.
		long startdate = 0l;
		ArrayList<PreviewAlarm> alarms = new ArrayList<PreviewAlarm>();

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(
				 _context.getApplicationContext());
		
		// get the alarm event interval specified by user.
		long alarmInterval = (prefs.getInt("alarmInterval", 0) * 60 * 1000);
		
		boolean allAlarms = prefs.getBoolean("allAlarms", false);
		
		long allAlarmsStartDate = 0l;
		if (allAlarms) {
			Date now = new Date(System.currentTimeMillis());
			
			// A fixed UTC-5 zone with its own DST rules, from the second Sunday of March to the
			// first Sunday of November at 2:00. These rules, not the device zone, decide the hour.
			SimpleTimeZone EDTzone = new SimpleTimeZone(-5 * 60 * 60 * 1000, "EST");

			EDTzone.setStartRule(Calendar.MARCH, 2, Calendar.SUNDAY, 2 * 60 * 60 * 1000);
			EDTzone.setEndRule(Calendar.NOVEMBER, 1, Calendar.SUNDAY, 2 * 60 * 60 * 1000);
			
			GregorianCalendar cal = new GregorianCalendar(EDTzone);
			cal.setTime(now);
			int currentHour = cal.get(Calendar.HOUR_OF_DAY);
			

			// if the current hour is ALARM_HOUR or later, then schedule for next day.
			if (currentHour >= ALARM_HOUR) {
				// Moves to tomorrow before the hour is set. The date part is all that matters
				// here.
				cal.add(Calendar.HOUR, 24);
			}
			
			cal.set(Calendar.HOUR_OF_DAY, ALARM_HOUR);
			cal.set(Calendar.MINUTE, 00);
			cal.set(Calendar.SECOND, 00);
			// The lenient calendar rolls a negative millisecond back into earlier fields. With a
			// 15-minute interval, -900,000 ms gives 10:45:00.
			cal.set(Calendar.MILLISECOND, -(int)alarmInterval);
			
			// Example: at 10:50 with a 15-minute interval, 10:45 today has passed, so tomorrow is
			// used.
			if (cal.getTimeInMillis() < System.currentTimeMillis()) {
				// this is the case where the alarm event should have occured sometime ago.
				// set the alarm for the next day.
				cal.add(Calendar.HOUR, 24);
			}
			
			// Converted to seconds to compare with stored startdate values.
			allAlarmsStartDate = cal.getTimeInMillis() / 1000l;
			
		}

		ArrayList<Integer> removeAlarms = new ArrayList<Integer>();

		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.query("alarms", new String[] {"_id",
				"boutique_id", "startdate", "name" }, null, null, null, null,
				"startdate ASC");

		// Rows come sorted by startdate. Those whose reminder time has passed are marked for
		// deletion until the first one still ahead is found.
		while (cursor.moveToNext()) {
			PreviewAlarm alarm = new PreviewAlarm(cursor);

			// the first event whose reminder time is still ahead is the next one; earlier ones are stale.
			if ( (alarm.startdate - alarmInterval / 1000l) >= System.currentTimeMillis() / 1000l) {
				startdate = alarm.startdate - alarmInterval / 1000l;
				
				break;
			} else {
				// Deleting by boutique_id removes every row of that boutique, not only this one.
				removeAlarms.add(alarm.boutiqueID);
			}

		}

		cursor.close();
		
		// TODO: might wanna do this in a background thread.
		this.removeAlarms(removeAlarms);

		boolean addAllAlarm = false;
		
		// The all-boutiques alarm wins if it is earlier or equal, or if no stored event is ahead.
		if (allAlarms && (allAlarmsStartDate <= startdate || startdate == 0)) {
			addAllAlarm = true;
		}

		// if the user elected to add the all alarm and the next allAlarmsStartDate is earliest then startdate;
		if (addAllAlarm) {
			PreviewAlarm alarm = new PreviewAlarm(allAlarmsStartDate);
			alarms = new ArrayList<PreviewAlarm>(1);
			alarms.add(alarm);
		} 
		
		// On a tie, the stored rows replace the placeholder, so the alarm carries real names and
		// IDs. Adding the interval back restores the stored start, so all boutiques opening
		// together share one alarm.
		if ((addAllAlarm && allAlarmsStartDate == startdate) || !addAllAlarm) {
		    // if we are not adding the all alarm, or allAlarmsStartDate occured exactly when the next preview event is scheduled,
			// use the preview events scheduled at that time.
			db = this.getWritableDatabase();

			cursor = db.query("alarms", new String[] {"_id",
					"boutique_id", "startdate", "name" }, "startdate=?", 
					new String[] { Long.toString(startdate + alarmInterval / 1000l) }, null, null,
					"startdate ASC");

			alarms = new ArrayList<PreviewAlarm>(cursor.getCount());
			
			while (cursor.moveToNext()) {
				PreviewAlarm alarm = new PreviewAlarm(cursor);
				alarm.startdate -= alarmInterval / 1000l;
				
				if (alarm.startdate > System.currentTimeMillis() / 1000l) {
				}
				
				alarms.add(alarm);
				Log.d("AlarmRetrieved", alarm.toString());
			}

			cursor.close();
		}

		db.close();

		return alarms;
	}

	// search sqlite db and schedule the next set of alarm.
	public void scheduleNextAlarm() {
		// The same request code and intent match the alarm set earlier, so cancel clears it. At
		// most one alarm is ever pending.
		Intent intent = new Intent(_context, BoutiqueAlarm.class);
		PendingIntent sender = PendingIntent.getBroadcast(_context, 0,
				intent, 0);
		AlarmManager am = (AlarmManager) _context
				.getSystemService(Context.ALARM_SERVICE);

		am.cancel(sender);

		ArrayList<PreviewAlarm> alarms = this.getNextAlarms();

		if (alarms.size() > 0) {
			ArrayList<String> boutiqueNames = new ArrayList<String>(alarms
					.size());
			ArrayList<Integer> boutiqueIDs = new ArrayList<Integer>(alarms
					.size());

			for (PreviewAlarm alarm : alarms) {

				// The all-boutiques placeholder has a null name and id 0, so it adds neither
				// extra.
				if (alarm.name != null) {
					boutiqueNames.add(alarm.name);
				}

				if (alarm.boutiqueID != 0) {
					boutiqueIDs.add(alarm.boutiqueID);
				}
			}

			// Every entry shares one reminder time, so any entry gives it.
			long startdate = alarms.get(alarms.size() - 1).startdate;
			
			if (boutiqueNames.size() > 0) {
				intent.putExtra("boutiqueNames", boutiqueNames);
			}

			if (boutiqueIDs.size() > 0) {
				intent.putExtra("boutiqueIDs", boutiqueIDs);
			}

			// Seconds to milliseconds.
			intent.putExtra("alertTime", startdate * 1000);

			SharedPreferences prefs =  PreferenceManager.getDefaultSharedPreferences(
					 _context.getApplicationContext());

			long alarmTime = startdate * 1000;

			Log.d("ScheduledAlarm", "Schedlued alarm for "
					+ Long.toString((alarmTime - System.currentTimeMillis()) / 1000)
					+ " sec from now.");

			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(alarmTime);

			// FLAG_UPDATE_CURRENT makes the pending broadcast deliver the new extras instead of
			// the old ones.
			sender = PendingIntent.getBroadcast(_context, 0, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			// Wall-clock time; wakes the device if it is asleep.
			am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);

		}
	}

	// remove all alarms for boutiques specified by boutiqueIDs
	public void removeAlarms(ArrayList<Integer> boutiqueIDs) {

		Log.d("RemovingAlarms",
				boutiqueIDs == null ? "None" : boutiqueIDs.toString());

		if (boutiqueIDs != null) {
			SQLiteDatabase db = this.getWritableDatabase();

			for (Integer boutiqueID : boutiqueIDs) {
				db.delete("alarms", "boutique_id=?", new String[] { boutiqueID
						.toString() });
			}

			db.close();
		}
	}

	// add alarm related to the specified preview, and schedule the next alarm.
	public void setAlarmForPreview(JSONObject previewObj) {
		try {
			Log.d("PreviewAlarmsManager", "Toggling Alarm:" + previewObj.toString(4)); 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		ContentValues values = new ContentValues();
		// optInt gives 0 when "id" is missing. boutiqueHasAlarm ignores id 0, so toggling such a
		// preview always inserts.
		values.put("boutique_id", previewObj.optInt("id"));
		values.put("startdate", previewObj.optLong("startdate"));
		values.put("name", previewObj.optString("name"));

		SQLiteDatabase db = this.getWritableDatabase();
		db.insert("alarms", null, values);

		db.close();
		
		Log.d("AlarmAdded", new PreviewAlarm(values).toString());
		
		// Rescheduling lets an earlier new reminder replace the pending alarm.
		this.scheduleNextAlarm();
	}

	// remove alarm related to the specified preview, if any.
	public void removeAlarmForPreview(JSONObject previewObj) {
		int boutiqueID = previewObj.optInt("id");
		
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("alarms", "boutique_id=?", new String[] { Integer
				.toString(boutiqueID) });
		db.close();
		
		this.scheduleNextAlarm();
	}

	// check if boutique has alarm
	public boolean boutiqueHasAlarm(JSONObject previewObj) {
		int boutiqueID = previewObj.optInt("id", 0);
		boolean hasRecord = false;
	
		if (boutiqueID > 0) {
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.query("alarms", new String[] {"boutique_id"}, "boutique_id=?", 
					new String[] {Integer.toString(boutiqueID)}, null, null, null);
			
			if (cursor.getCount() > 0) {
				hasRecord = true;
			}
			
			cursor.close();
			
			db.close();
		}
		
		return hasRecord;
	}
	
	// if preview does not have alarm, set it, and vice versa. Does not return until alarm is scheduled or removed.
	public boolean toggleAlarmForPreview(JSONObject previewObj) {
		boolean setEvent = false;
		
		if (boutiqueHasAlarm(previewObj)) {
			this.removeAlarmForPreview(previewObj);
		} else {
			this.setAlarmForPreview(previewObj);
			setEvent = true;
		}
		
		return setEvent;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// A fresh install runs every script from 1 to DB_VER in order, the same ones an upgrade
		// would.
		for (int idx = 1; idx <= DB_VER; idx++) {
			upgradeDB(db, idx);
		}
	}
	
	// run the SQL statements of raw resource alarms_db<version>, one per line, up to the first blank line.
	private void upgradeDB(SQLiteDatabase db, int version) {
		BufferedReader bufferedReader = null;
		try {
            int resID = _context.getResources().getIdentifier(
                    "alarms_db" + version, "raw", "com.lanvolix.ruelala");

            InputStream stream = _context.getResources().openRawResource(resID);
            InputStreamReader reader = new InputStreamReader(stream);
            bufferedReader = new BufferedReader(reader);
            String line;

            while (true) {
                line = bufferedReader.readLine();

                if (line != null) {
                    line = line.trim();

                    // Stops at the first blank line or end of file, so a leading blank line runs
                    // nothing.
                    if (!line.equals(""))
                    {
                        db.execSQL(line);
                    }
                }

                if (line == null || line.equals("")) {
                    break;
                }
            }
        } catch (Exception exp) {
            // A missing resource or bad statement is only logged; the later statements of that
            // script are skipped.
            exp.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception closeExp) {
                    closeExp.printStackTrace();
                }
            }
        }
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w("onUpgrade", "Upgrading database from version " + oldVersion
				+ " to " + newVersion);

		// Runs only the scripts newer than oldVersion, in ascending order.
		for (int idx = oldVersion + 1; idx <= newVersion; idx++) {
			upgradeDB(db, idx);
		}
	}

}
