/*
 * Shows an HTML file from the app's assets in a WebView, with the filename taken from an intent
 * extra. An optional JSON descriptor extra provides the screen title through its "name" field;
 * otherwise the base activity is given a title-bar layout id instead of a title string.
 */
package com.lanvolix.ruelala.account;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.RLLBaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class StaticContentDisplayActivity extends RLLBaseActivity 
{
    public static final String CONTENT_FILENAME_EXTRA = "HtmlContentFilenameKey";
    /**
     * Prefix that makes WebView load from the app's bundled assets folder.
     */
    private static final String ASSETS_DIR_PATH = "file:///android_asset/";

    /**
     * Intent extra holding a JSON object string whose "name" becomes the title.
     */
    public static final String CONTENT_DESCRIPTOR = "JSONDescription";
	
    private WebView _contentWebView;
    
	@Override
	protected void onCreate (Bundle savedInstanceState) 
	{
	    Intent contentIntent = this.getIntent();
	    String contentFile = contentIntent.getStringExtra(CONTENT_FILENAME_EXTRA); 
	    if ( contentFile == null )
	    {
           Log.d( "StaticContentDisplayActivity", "Failed to display content because none specified." );
           this.finish();
	    }
	    
	    String contentDescription = contentIntent.getStringExtra(CONTENT_DESCRIPTOR); 
        String contentName = null;
        if ( contentDescription != null )
        {
            try {
                JSONObject contentJSON = new JSONObject(contentDescription);
                // optString returns "" rather than null for a missing key, so contentName is null
                // only when the descriptor is absent or fails to parse.
                contentName = contentJSON.optString("name");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        
    	if ( contentName != null )
    	{
    	    super.onCreate(savedInstanceState, R.layout.static_content_display_layout, contentName, true);
    	}
    	else
    	{
    	    // This overload takes a layout resource where the other takes a title string.
    	    super.onCreate(savedInstanceState, R.layout.static_content_display_layout, R.layout.rll_title_bar, true);
    	}
	    	    
        this._contentWebView = (WebView) this.findViewById(R.id.static_content_webview);
        // A filename such as help.html is appended to the assets prefix and loaded from the
        // bundled assets.
        this._contentWebView.loadUrl(String.format("%s%s", ASSETS_DIR_PATH, contentFile));
	}
}
