/*
 * Shows an about screen with two buttons, each of which opens a mail app with a different
 * recipient and a matching subject line; onCreate wires both buttons to this activity's onClick,
 * which builds the mailto URI.
 */
package com.lanvolix.ruelala;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class AboutRueLaLaActivity extends RLLBaseActivity implements View.OnClickListener {
	
	Button _brand;
	Button _media;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	RueLaLaActivity.getMainActivity().getLocalyticsSession().tagScreen("about_ruelala");
    	
        super.onCreate(savedInstanceState, R.layout.about_ruelala_layout, false);
        _brand = (Button)findViewById(R.id.about_ruelala_brand_inquiries);
        _media = (Button)findViewById(R.id.about_ruelala_media_inquiries);
        
        _brand.setOnClickListener(this);
        _media.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
    	// If the click comes from neither button, both stay null and String.format writes the text
    	// null into the URI.
    	String email = null;
    	String subject = null;
    	if (v==_brand) {
    		email = "brands@shop.example";
    		subject = "Brand Inquiry";
    	}
    	else if (v==_media) {
    		email = "press@shop.example";
    		subject = "Media Inquiry";
    	}
    	
        // Send email
        Intent emailIntent = new Intent(Intent.ACTION_VIEW); 
    	emailIntent.setData( Uri.parse( String.format( "mailto:%s?subject=%s", email, subject ) ) );
    	// Hands the mailto URI to whatever app handles it; Android throws
    	// ActivityNotFoundException if no app does.
    	startActivity(emailIntent);
    }
}
