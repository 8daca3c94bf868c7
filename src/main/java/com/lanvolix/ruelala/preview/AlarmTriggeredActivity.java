/*
 * Shows the screen for a triggered preview reminder. It reads the boutique names and alert time
 * from the launching intent and shows a one-line message. Continue opens RueLaLaActivity and
 * closes this screen.
 */
package com.lanvolix.ruelala.preview;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.RLLSimpleBaseActivity;
import com.lanvolix.ruelala.RueLaLaActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;

public class AlarmTriggeredActivity extends RLLSimpleBaseActivity implements View.OnClickListener {
	Button _continueButton;
	TextView _alarmTextView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// pass true call super.onCreate because we are in preview.
		super.onCreate(savedInstanceState, true);
		
	    setContentView(R.layout.preview_alarm_triggered_layout);
	    _continueButton = (Button) this.findViewById(R.id.preview_alarm_button);
	    
	    _alarmTextView = (TextView) this.findViewById(R.id.preview_alarm_trigger_text);
	    
	    _continueButton.setOnClickListener(this);
	    
	    Intent intent = this.getIntent();
	    
	    // The names list may be absent, and alertTime is in milliseconds. A missing time gives 0,
	    // which shows the start of the epoch in the device time zone.
	    ArrayList<String> boutiqueNames = intent.getStringArrayListExtra("boutiqueNames");
	    long alertTime = intent.getLongExtra("alertTime", 0);
	    
	    GregorianCalendar cal = new GregorianCalendar();
	    cal.setTimeInMillis(alertTime);
	    
	    Date date = cal.getTime();
	    // The device's 12/24-hour setting decides the format, and only the time of day is shown.
	    java.text.DateFormat format = DateFormat.getTimeFormat(this);
	    
	    String eventOpenTime = format.format(date);
	    
	    StringBuilder stringBuilder = new StringBuilder();
	    
	    // For example, ["Spring Shoes", "Bags"] at 11:00 gives "Spring Shoes and other most wanted
	    // Boutiques are opening at 11:00 AM on Rue La La". A null or empty list gets the generic
	    // opening instead.
	    if (boutiqueNames != null && boutiqueNames.size() > 0) {
	    	stringBuilder.append(boutiqueNames.get(0));
	    	stringBuilder.append(" and other most wanted Boutiques ");
	    } else {
	    	stringBuilder.append("Most wanted Boutiques ");
	    }
	    
	    stringBuilder.append("are opening at " + eventOpenTime + " on Rue La La");

	    
	    _alarmTextView.setText(stringBuilder);
	    
	    
	}

	@Override
	public void onClick(View v) {
		if (v == _continueButton) {			
			Intent intent = new Intent(this, RueLaLaActivity.class);
			this.startActivity(intent);
			
			// Finishing removes this screen from the back stack once the main activity starts.
			this.finish();
		}
	}

	
}
