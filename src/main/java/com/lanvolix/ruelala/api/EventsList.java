/*
 * Loads the event list from the events list method, which takes no parameters. dataReceived walks
 * result, then data, then an "events" array and passes the array to eventsListReceived. A missing
 * level at any step leaves the array null and leads to APIError with the shared message.
 */
package com.lanvolix.ruelala.api;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventsList extends JsonRpcApi {
	public interface EventsListListener extends JsonRpcApi.JsonRpcApiListener {
		public void eventsListReceived(JSONArray events);
	}

	public EventsList(EventsListListener listener) {
		super("com.ruelala.events.list", false, listener);
	}

	@Override
	public void dataReceived(JSONObject results) {
		JSONObject result;
		JSONObject data;
		JSONArray events;
		long servertime;
		events = null;
		data = null;
		servertime = 0;
		
		try {
			Log.d("EventsList:DataReceived", results.toString(4));
			result = results.optJSONObject("result");
			if (null != result) {
				data = result.optJSONObject("data");
			}
			// Checking data separately lets a missing result and a missing data object both fall
			// through to the null-events branch.
			if (null != data) {
				events = data.optJSONArray("events");
				servertime = data.optLong("servertime", 0);
			}
		}
		catch (Exception exp)	{
			exp.toString();
		}

		if (null != events) {
			EventsListListener listener = (EventsListListener)_listener;
			listener.eventsListReceived(events);
		}
		else {
			_errorString = "Oops. Something's amiss. Please give it another try.";
			_listener.APIError(this);			
		}
	}
}
