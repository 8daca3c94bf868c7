/*
 * Settings screen for preview reminders: choose one of four alarm sounds, cycle the lead time, and
 * switch reminders on for all boutiques. onCreate reads "selectedAlarm", "alarmInterval" and
 * "allAlarms" from the default shared preferences. savePreferences writes all three back together
 * after each change. Changes to the interval or the all-alarms checkbox also reschedule the next
 * alarm through a new PreviewAlarmsManager. The same "allAlarms" key controls the reminder
 * controls in PreviewEventActivity and PreviewGridCell.
 */
package com.lanvolix.ruelala.preview;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.RLLBaseActivity;
import com.lanvolix.ruelala.RueLaLaActivity;

public class PreviewSettingsActivity extends RLLBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener 
{
	Button _rueTimeButton;
	Button _dashButton;
	Button _entrezButton;
	Button _noneButton;
	ImageView _clockView;
	CheckBox _allAlarmsCheckbox;
	/**
	 * The array order sets the stored index: 0 none, 1 rue time, 2 dash, 3 entrez. Indexes 1 to 3
	 * map to raw sounds alarm_1 to alarm_3.
	 */
	Button[] _soundButtons;
	
	int _selectedAlarm = 0;
	int _alarmInterval = 0;
	boolean _allAlarms;
	
	@Override
    public void onCreate(Bundle savedInstanceState) 
    {    	
        super.onCreate(savedInstanceState, R.layout.preview_settings_layout, "Settings", true);
        
        RueLaLaActivity.getMainActivity().getLocalyticsSession().tagScreen("preview_reminder_settings");
        _rueTimeButton = (Button) this.findViewById(R.id.preview_settings_sound_ruetime_button);
        _dashButton = (Button) this.findViewById(R.id.preview_settings_sound_dash_button);
        _entrezButton = (Button) this.findViewById(R.id.preview_settings_sound_entrez_button);
        _noneButton = (Button) this.findViewById(R.id.preview_settings_sound_none_button);

        _clockView = (ImageView) this.findViewById(R.id.preview_settings_clock);
        
        _allAlarmsCheckbox = (CheckBox) this.findViewById(R.id.preview_settings_all_alarms_checkbox);
        
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The default of 1 highlights the rue time button on first run.
        _selectedAlarm = prefs.getInt("selectedAlarm", 1);
        _alarmInterval = prefs.getInt("alarmInterval", 0);
        _allAlarms = prefs.getBoolean("allAlarms", false);
        
        _soundButtons = new Button[] { _noneButton, _rueTimeButton, _dashButton, _entrezButton };
        for (Button button : _soundButtons)
        {
        	button.setOnClickListener(this);
        }
        // Only the stored choice is painted pink here; the other buttons keep their layout
        // background until a sound is clicked.
        _soundButtons[_selectedAlarm].setBackgroundResource(R.drawable.pink_button_background);
        
        _allAlarmsCheckbox.setChecked(_allAlarms);
        _clockView.setOnClickListener(this);
        // The listener is attached after setChecked, so restoring the saved state does not fire
        // onCheckedChanged, which would save, tag and reschedule.
        _allAlarmsCheckbox.setOnCheckedChangeListener(this);
        
        setClockResource();
    }

	public void onClick(View v) 
	{
		if (v == _rueTimeButton || v == _dashButton || v == _entrezButton || v == _noneButton)
		{
			soundButtonClicked(v);
		}
		else if (v == _clockView)
		{
			// cycle the reminder lead time through 0, 15 and 30 minutes
			_alarmInterval += 15;
			// Example: 30 + 15 gives 45, which is over 30 and wraps to 0.
			if (_alarmInterval > 30)
			{
				_alarmInterval = 0;
			}
			setClockResource();
			
			// The new interval is committed before a fresh manager reschedules the next alarm.
			this.savePreferences();
			PreviewAlarmsManager man = new PreviewAlarmsManager(this);
			man.scheduleNextAlarm();
		}
	}
	
	private void setClockResource()
	{
		// An interval of 15 looks up the drawable named "rll_reminder_15min"; getIdentifier
		// returns 0 when no resource has that name.
		String resString = "rll_reminder_" + _alarmInterval + "min";
		int resID = getResources().getIdentifier(resString, "drawable", "com.lanvolix.ruelala");
		_clockView.setImageResource(resID);
	}
	
	private void savePreferences()
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("selectedAlarm", _selectedAlarm);
        editor.putInt("alarmInterval", _alarmInterval);
        editor.putBoolean("allAlarms", _allAlarms);
        // commit writes synchronously; its success result is not checked.
        editor.commit();
	}
	
	private void soundButtonClicked(View v)
	{
		// Marks the clicked button pink and the other three gray, and records its index as the
		// chosen sound.
		for (int idx = 0; idx < _soundButtons.length; idx++)
		{
			if (v == _soundButtons[idx])
			{
				_selectedAlarm = idx;
				_soundButtons[idx].setBackgroundResource(R.drawable.pink_button_background);
			}
			else
			{
				_soundButtons[idx].setBackgroundResource(R.drawable.gray_button_background);
			}
		}
		
		// play a sample of the chosen sound; index 0 is "none"
		if (_selectedAlarm > 0)
		{
			// The raw resource is found by name, e.g. index 2 gives "alarm_2".
			int resID = getResources().getIdentifier("alarm_" + _selectedAlarm, "raw", "com.lanvolix.ruelala");
			MediaPlayer player = MediaPlayer.create(this, resID);
			// The player releases itself when playback ends, so no reference needs to be kept.
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
			{
				public void onCompletion(MediaPlayer mp)
				{
					mp.release();
				}
			});
			player.start();
		}
		
		// The choice is saved even for none, where no sample plays.
		this.savePreferences();
	}

	/**
	 * Each change of the checkbox is tagged in the analytics session, saved, and followed by
	 * rescheduling the next alarm.
	 */
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
	{
		if (buttonView == _allAlarmsCheckbox)
		{
			_allAlarms = isChecked;
			
			RueLaLaActivity.getMainActivity().getLocalyticsSession().tagEvent("preview_remind_all");
			
			this.savePreferences();
			PreviewAlarmsManager man = new PreviewAlarmsManager(this);
			man.scheduleNextAlarm();
		}
	}
}
