/*
 * Displays an HTML string from the launching intent in a WebView, with the screen titled by the
 * intent's title extra.
 */
package com.lanvolix.ruelala.classes;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.RLLBaseActivity;

public class WebViewActivity extends RLLBaseActivity {

	
	WebView _webView = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		String title;
		String html;
		String htmlRoot;
		
		Intent i = getIntent();
		
		title = i.getStringExtra("title");
		html = i.getStringExtra("html");
		htmlRoot = i.getStringExtra("htmlRoot");
		
		// The extras are read before the base setup because that setup needs the title.
		super.onCreate(savedInstanceState, R.layout.web_activity_layout, title, true);
		
		_webView = (WebView)this.findViewById(R.id.web_view);
		
		// htmlRoot is the base URL, so relative links in the HTML resolve against it.
		_webView.loadDataWithBaseURL(htmlRoot, html, "text/html", "utf-8", null);
	}
}
