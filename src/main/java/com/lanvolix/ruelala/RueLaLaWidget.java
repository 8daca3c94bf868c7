/*
 * Drives a home-screen app widget that cycles through boutique door images. The provider forwards
 * system updates and button taps to UpdateService, packing the tapped button's command into the
 * fragment of a data URI. The service fetches the events list, builds one item per entry,
 * downloads their images and redraws the widget through RemoteViews. The item list, the shown
 * index and the rotation timer live in the running service across calls. The list stays null until
 * the first events response arrives, so the button commands do nothing before then. A timer shows
 * a random item every minute.
 */
package com.lanvolix.ruelala;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IBinder;
import android.text.format.DateFormat;
import android.widget.RemoteViews;

import com.lanvolix.ruelala.api.AuthenticationManager;
import com.lanvolix.ruelala.api.EventsList;
import com.lanvolix.ruelala.api.JsonRpcApi;

import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RueLaLaWidget extends AppWidgetProvider
{
	/**
	 * Scheme of the data URI that carries a button command; onReceive reads back only the
	 * fragment.
	 */
	final static String WIDGET_CONTROL_SCHEME = "RueLaLaWidget";
	final static String ACTION_WIDGET_CONTROL_EVENT = "ActionWidgetControEvent";
	final static String NEXT_BUTTON_CLICK_COMMAND = "NextButtonClickCommand";
	final static String PREV_BUTTON_CLICK_COMMAND = "PreviousButtonClickCommand";
	final static String DOOR_IMAGE_CLICK_COMMAND = "DoorImageClickCommand";
	final static String SHARE_BUTTON_CLICK_COMMAND = "ShareButtonClickCommand";
	/**
	 * Extra key under which onReceive hands the fragment's command to the service.
	 */
	final static String BUTTON_CLICK_COMMAND_EXTRA = "ButtonClickCommandKey";
	
	public void onDeleted(Context context, int[] appWidgetIds) 
	{
	}
	
	/**
	 * Each system update, for any set of widget ids, just starts the service; because this intent
	 * has no action, handleCommand treats it as a refresh and refetches the list.
	 */
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
	{	
		//Intent to launch the Android Service, which will handle the API callbacks and UI for the widget.
		Intent intent = new Intent(context, UpdateService.class);
	    context.startService(intent);
	}
	
	public void onReceive(Context context, Intent intent)
	{
	    String action = intent.getAction();
	    if (ACTION_WIDGET_CONTROL_EVENT.equals(action)) 
	    {
	    	//Handle control events
	    	Intent controlIntent = new Intent(context, UpdateService.class);
	    	controlIntent.setAction(ACTION_WIDGET_CONTROL_EVENT);
	    	controlIntent.putExtra(BUTTON_CLICK_COMMAND_EXTRA, intent.getData().getFragment());
	    	context.startService(controlIntent);
	    } 
	    else
	    {
	    	//Non-Control events handled inside the superclass.
	        super.onReceive(context, intent);  
	    }
	}
	
	/**
	 * Started service that owns all widget state; every provider event arrives through onStart,
	 * and the events and image callbacks come back into the same instance.
	 */
	public static class UpdateService extends Service implements EventsList.EventsListListener, ImageDownloader.ImageDownloaderListener
	{
        /**
         * Null until the first events response, then replaced as a whole by each later response.
         */
        ArrayList<BoutiqueDoorItem> _boutiqueDoors;
		ImageDownloader _downloader;
        /**
         * Position of the shown item; the wrap-around in handleCommand and the reset in
         * eventsListReceived keep it in range.
         */
        int _currentItemIndex;
        /**
         * Only one rotation timer is kept; handleCommand cancels the old one before scheduling a
         * new one.
         */
        Timer _rotationTimer;
        
        /**
         * One minute in milliseconds, used both as the first delay and as the repeat interval.
         */
        final static long ROTATE_PERIOD = 1000 * 60;
        
        /**
         * One boutique entry; image stays null until its download callback fills it.
         */
        protected class BoutiqueDoorItem
        {
    	   	long end;
    		Bitmap image;
    		String imageUrl;
    		String name;
    		long eventid;
    		
    		public BoutiqueDoorItem(JSONObject json)
    		{
    			// enddate is read as seconds and scaled to milliseconds for Date, so 1,000 becomes
    			// 1,000,000; a missing value gives 0.
    			end = json.optLong("enddate", 0) * 1000;
    			// The door image path is appended to a fixed host prefix to form the download URL,
    			// which also serves as the key matched in imageDownloaded.
    			imageUrl = "http://203.0.113.10" + json.optString("doorimg");
    			name = json.optString("name");
    			eventid = json.optLong("id", 0);
    		}
        }

        @Override
        public void onStart(Intent intent, int startId) 
        {
        	// Receives both the plain refresh started by onUpdate and the control intents
        	// forwarded by onReceive.
        	handleCommand(intent);
        }
        
        public void handleCommand(Intent intent)
	    {
	    	if(ACTION_WIDGET_CONTROL_EVENT.equals(intent.getAction()))
	    	{
	    		String command = intent.getStringExtra(BUTTON_CLICK_COMMAND_EXTRA);

	    		if(NEXT_BUTTON_CLICK_COMMAND.equals(command) && _boutiqueDoors != null)
	    		{
	    			// Next wraps to the first item: with 5 items, index 4 gives 5, which resets to
	    			// 0.
	    			int nextIndex = _currentItemIndex + 1;
	    			
	    			if(nextIndex >= _boutiqueDoors.size())
	    				nextIndex = 0;
	    			
	    			updateLookbookContent(nextIndex);
	    			
	    		}
	    		else if(PREV_BUTTON_CLICK_COMMAND.equals(command) && _boutiqueDoors != null)
	    		{
	    			// Previous wraps to the last item: with 5 items, index 0 gives -1, which
	    			// becomes 4.
	    			int prevIndex = _currentItemIndex - 1;
	    			
	    			if(prevIndex < 0)
	    				prevIndex = _boutiqueDoors.size() - 1;
	    			
	    			updateLookbookContent(prevIndex);
	    			
	    		}
	    		else if(DOOR_IMAGE_CLICK_COMMAND.equals(command) && _boutiqueDoors != null && handleLoginCheck())
	    		{
	    			//Prepare an Intent to send down to the main activity. 
	    	    	Intent mainIntent = new Intent(getApplicationContext(), RueLaLaActivity.class);
	    	    	// The event id is passed twice, in a static field of the activity and in the
	    	    	// intent extras.
	    	    	RueLaLaActivity.LoadEventID = _boutiqueDoors.get(_currentItemIndex).eventid;
	    	    	mainIntent.putExtra("eventid", _boutiqueDoors.get(_currentItemIndex).eventid);
	    	    	mainIntent.putExtra("title", _boutiqueDoors.get(_currentItemIndex).name);
	    	    	
	    	    	// A service has no task of its own, so starting an activity from it needs
	    	    	// FLAG_ACTIVITY_NEW_TASK.
	    	    	mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    	    	
	    	    	//Launch the activity and pass it the data
	    	    	startActivity(mainIntent);
	    		}
	    		else if(SHARE_BUTTON_CLICK_COMMAND.equals(command) && _boutiqueDoors != null && handleLoginCheck())
	    		{
	    			// This intent carries no extras.
	    			Intent shareIntent = new Intent(getApplicationContext(), RueLaLaActivity.class);
	    			
	    			//The share data is handed over through static fields of the main activity.
	    			RueLaLaActivity.ShareBoutiqueImage = _boutiqueDoors.get(_currentItemIndex).imageUrl;
	    			RueLaLaActivity.ShareBoutiqueName = _boutiqueDoors.get(_currentItemIndex).name;
	    			
	    	    	shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    	    	
	    	    	//Launch the activity
	    			startActivity(shareIntent);
	    		}
	    	}
	    	else
	    	{
	    		// Any other intent is a refresh, which shows the loading layout first and fetches
	    		// the list only when logged in; otherwise handleLoginCheck has already swapped in
	    		// the login layout.
	    		RemoteViews updateViews = new RemoteViews(getApplicationContext().getPackageName(), R.layout.ruelala_widget_loading_layout);
	    		updateWidgetViews(getApplicationContext(), updateViews);
	    		if(handleLoginCheck())
	    		{	
		    		EventsList eventslist = new EventsList(this);
					// The result comes back to this service through eventsListReceived or
					// APIError.
					eventslist.exec();
	    		}
	    	}
	    	
	    	// Runs on the timer's own thread and locks the service, the same monitor that
	    	// eventsListReceived holds, so the list is not replaced mid-pick. The random index
	    	// lies in 0 to size - 1: with 5 items, Math.random() of 0.99 gives 4.95, which
	    	// truncates to 4.
	    	TimerTask rotate = new TimerTask() 
	    	{
				@Override
				public void run() 
				{
					synchronized(UpdateService.this)
					{
						if(_boutiqueDoors != null && _boutiqueDoors.size() != 0)
						{
							int randomNumber = (int) (Math.random() * _boutiqueDoors.size());
							updateLookbookContent(randomNumber);
						}
					}
				}
			};
			
			// Cancelling first keeps only one timer thread alive; because this runs on every
			// command, each button tap also restarts the one-minute countdown.
			if(_rotationTimer != null)
	    		_rotationTimer.cancel();
			
			_rotationTimer = new Timer("RueLaLaBoutiqueRotationTimer");
			_rotationTimer.schedule(rotate, ROTATE_PERIOD, ROTATE_PERIOD);
	    }

	    @Override
	    public IBinder onBind(Intent intent) 
	    {
	        // Used only as a started service, never bound.
	        return null;
	    }

	    @Override
	    public void onDestroy()
	    {
	    	// Stops the timer thread, which would otherwise keep firing after the service is gone.
	    	if(_rotationTimer != null)
	    		_rotationTimer.cancel();
	    	super.onDestroy();
	    }
	    
	    private void attachOnClickIntent(RemoteViews remoteViews, int targetResourceID, Intent intentToAttach)
	    {
	    	PendingIntent pi;
	    	
			// Request code 0 and flags 0; used for the login button that opens the main activity.
			pi = PendingIntent.getActivity(getApplicationContext(), 0, intentToAttach, 0);
	    	
	    	remoteViews.setOnClickPendingIntent(targetResourceID, pi);
	    }
	    
	    private void attachControlIntent(RemoteViews remoteViews, int targetResourceID, String command)
	    {
    		Intent intentToAttach; 
    		Uri data;
    		PendingIntent pendingIntent;
		
    		intentToAttach = new Intent(getApplicationContext(), RueLaLaWidget.class);
    		intentToAttach.setAction(ACTION_WIDGET_CONTROL_EVENT);		

    		// Each command gets its own data URI, and intents that differ in data count as
    		// distinct when PendingIntents are matched, so the four buttons do not share one
    		// PendingIntent despite the common request code 0.
    		data = Uri.parse(WIDGET_CONTROL_SCHEME + "://widget/#" + command);
    		intentToAttach.setData(data);
    		
    		// Targets this provider, so the tap arrives in onReceive as a broadcast.
    		pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, intentToAttach, 0);
    		remoteViews.setOnClickPendingIntent(targetResourceID, pendingIntent); 		
	    }
	    
	    final void updateLookbookContent(int itemIndex)
	    {
	    	RemoteViews updateViews = null;
	    	// The index is stored before drawing, so later next, previous, door and share commands
	    	// act on this item.
	    	_currentItemIndex = itemIndex;
	    	
			if(_boutiqueDoors != null)
	    	{
				//If we have the boutique info, then we must have the layout. Move it into memory.
	    		updateViews = new RemoteViews(getPackageName(), R.layout.ruelala_widget_boutique_layout);
	    		
	    		//Update the door image
	    		BoutiqueDoorItem boutique = _boutiqueDoors.get(itemIndex);
	    		// Until its download finishes the item shows the loader drawable; imageDownloaded
	    		// redraws once the bitmap arrives.
	    		if(boutique.image != null)
	    			updateViews.setImageViewBitmap(R.id.widget_door_image, _boutiqueDoors.get(itemIndex).image);
	    		else
	    			updateViews.setImageViewResource(R.id.widget_door_image, R.drawable.rll_loader_boutiques);
	    		
	    		//Compute the timezone
	    		final TimeZone tz = TimeZone.getDefault();
	    		
	    		//Compute the local end time
	    		Date startDate = new Date(boutique.end);
				// The format is abbreviated month, two-digit day, hour and AM/PM marker; the
				// default zone's short standard-time name is appended and the whole string is
				// upper-cased.
				CharSequence startDateText = DateFormat.format("MMM dd haa", startDate);
				startDateText = (startDateText + " " + tz.getDisplayName(false, TimeZone.SHORT)).toUpperCase();
				
				updateViews.setTextViewText(R.id.widget_countdown_text, startDateText);
				
				// A fresh RemoteViews replaces the widget's whole state, so all four control
				// intents are attached again on every redraw.
				attachControlIntent(updateViews, R.id.widget_next_button, NEXT_BUTTON_CLICK_COMMAND);
				attachControlIntent(updateViews, R.id.widget_prev_button, PREV_BUTTON_CLICK_COMMAND);
				attachControlIntent(updateViews, R.id.widget_door_image, DOOR_IMAGE_CLICK_COMMAND);
				attachControlIntent(updateViews, R.id.widget_share_button, SHARE_BUTTON_CLICK_COMMAND);
	    	}

	    	updateWidgetViews(this, updateViews);
	    }
	   
	    private void updateWidgetViews(Context callbackContext, RemoteViews updateViews)
	    {
	    	// Applies the views to every instance of this widget provider at once.
	    	ComponentName thisWidget = new ComponentName(this, RueLaLaWidget.class);
	        AppWidgetManager manager = AppWidgetManager.getInstance(this);
	        manager.updateAppWidget(thisWidget, updateViews);
	    }
	    
		@Override
		public synchronized void eventsListReceived(JSONArray result) 
		{
			// Each response starts a new downloader and a new list, dropping the bitmaps of the
			// previous list.
			_downloader = new ImageDownloader(this.getBaseContext());		
			_boutiqueDoors = new ArrayList<RueLaLaWidget.UpdateService.BoutiqueDoorItem>();
			
			for(int i = 0; i < result.length(); i++)
			{
				try 
				{
					JSONObject boutique = result.getJSONObject(i);
					BoutiqueDoorItem newItem = new BoutiqueDoorItem(boutique);
					// Each item's image is requested by its URL before the item is added; the
					// downloader's run is called once, after the loop.
					_downloader.getImage(newItem.imageUrl, this);
					_boutiqueDoors.add(newItem);
				} 
				catch (JSONException e) 
				{
					// A malformed entry is skipped, so list positions can differ from positions in
					// the JSON array.
					e.printStackTrace();
				}
			}
			
			// The old index is kept while it is still in range of the new list; otherwise it
			// resets to the first item.
			if(_currentItemIndex >= _boutiqueDoors.size())
				_currentItemIndex = 0;
			
			_downloader.run();
		}

		@Override
		public void APIError(JsonRpcApi api)
		{
			RemoteViews updateViews;
			
			// An error code of 401 switches to the login layout, whose button opens the main
			// activity; any other code shows the error layout.
			if(api.getErrorCode() == 401)
			{
				//Redirect the user back to the login page
				updateViews = new RemoteViews(getPackageName(), R.layout.ruelala_widget_login_layout);
				Intent onClickIntent = new Intent(this.getApplicationContext(), RueLaLaActivity.class);
				onClickIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				attachOnClickIntent(updateViews, R.id.widget_login_button, onClickIntent);
			}
			else
			{
				 updateViews = new RemoteViews(getPackageName(), R.layout.ruelala_widget_error_layout);
			}
			
			updateWidgetViews(this, updateViews);
		}

		@Override
		public void imageDownloaded(ImageDownloader source, String requestURL, Bitmap result) 
		{
			// Position of the matching item; if no URL matches, the loop ends with this equal to
			// the list size.
			int currentBoutique = 0;
			
			//Iterate through the boutiques to find the one with the URL
			for(BoutiqueDoorItem boutique : _boutiqueDoors)
			{
				if(boutique.imageUrl.equals(requestURL))
				{
					boutique.image = result;
					break;
				}
				currentBoutique++;
			}
			
			// Redraws only when the downloaded item is the one on screen; other bitmaps are stored
			// and shown when their item comes up.
			if(currentBoutique == _currentItemIndex)
				 updateLookbookContent(currentBoutique);
		}
		
		public boolean handleLoginCheck()
	    {
		   // When logged out, shows the login layout and returns false, so callers skip fetching
		   // or launching the activity.
		   if(!AuthenticationManager.getDefaultManager().isLoggedIn())
		   {
			   RemoteViews updateViews = new RemoteViews(getPackageName(), R.layout.ruelala_widget_login_layout);
			   Intent onClickIntent = new Intent(this.getApplicationContext(), RueLaLaActivity.class);
			   onClickIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			   attachOnClickIntent(updateViews, R.id.widget_login_button, onClickIntent);
			   updateWidgetViews(this, updateViews);
			   return false;
		   }
		   
		   return true;
	    }
    }
    
    /**
     * Sends ACTION_APPWIDGET_UPDATE carrying the ids of every placed instance of this provider,
     * the action that AppWidgetProvider turns into onUpdate.
     */
    public static void forceWidgetUpdate(Context context)
    {
    	AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName appWidget = new ComponentName(context, RueLaLaWidget.class);
        int ids[] = appWidgetManager.getAppWidgetIds(appWidget);

        Intent widgetIntent = new Intent();
        widgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        widgetIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

        context.sendBroadcast(widgetIntent);
    }
}
