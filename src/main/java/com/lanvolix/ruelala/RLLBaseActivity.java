package com.lanvolix.ruelala;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lanvolix.ruelala.classes.BoutiqueLinkClickListener;

/**
 * Base for screens with a custom window title bar. Each onCreate overload installs the content and
 * the title bar, so subclasses can find views right after calling it.
 */
public abstract class RLLBaseActivity extends RLLSimpleBaseActivity
{
        /**
         * Sets the title of this activity for view to @a toTitle.
         *
         * @param toTitle The title to show for this activity
         */
        protected void setTitle( String toTitle )
        {
            // Nothing changes if toTitle is null or the current title bar has no title_text view.
            TextView title = (TextView) RLLBaseActivity.this.findViewById( R.id.title_text );
            if ( title != null && toTitle != null )
                title.setText( toTitle );
        }


       /**
        * Creates the view for this activity using layout resource ID @a layoutResourceId
        * using default title bar
        *
        * @param savedInstanceState The usual request to save the state bundle
        * @param layoutResourceID Layout the view
        * @param menuAvailable Menu for this view when menu button is pressed
        */
        protected void onCreate( Bundle savedInstanceState, int layoutResourceID, boolean menuAvailable )
        {
            // Base setup (soft input mode, menu flag, analytics session) runs before the layout is
            // installed.
            super.onCreate( savedInstanceState, menuAvailable );
            setTitleBar( this, layoutResourceID );
        }

        /**
         * Creates the view for this activity using layout resource ID @a layoutResourceId
         * using title bar layout resource ID @a titleBarResourceID
         *
         * @param savedInstanceState The usual request to save the state bundle
         * @param layoutResourceID Layout the view
         * @param titleBarResourceID Layout the title bar if we have one
         * @param menuAvailable Menu for this view when menu button is pressed
         */
        protected void onCreate( Bundle savedInstanceState, int layoutResourceID, int titleBarResourceID, boolean menuAvailable )
        {
            super.onCreate( savedInstanceState, menuAvailable );
            setTitleBar( this, layoutResourceID, titleBarResourceID );
        }

        /**
         * Creates the view for this activity using layout resource ID @a layoutResourceId
         * using the title bar @a titleBarResourceID and starts with a title @a title
         * 
         * @param savedInstanceState The usual request to save the state bundle
         * @param layoutResourceID Layout the view
         * @param titleBarResourceID Layout the title bar if we have one
         * @param titleText Initial title for this activity
         * @param menuAvailable Menu for this view when menu button is pressed
         */
        protected void onCreate( Bundle savedInstanceState, int layoutResourceID, int titleBarResourceID, String titleText, boolean menuAvailable )
        {
            super.onCreate( savedInstanceState, menuAvailable );
            setTitleBar( this, layoutResourceID, titleBarResourceID );
            // Must come after setTitleBar, because title_text is looked up in the title bar just
            // installed.
            setTitle( titleText );
        }

        /**
         * Creates the view for this activity using layout resource ID @a layoutResourceId
         * using default title bar with specified title
         * 
         * @param savedInstanceState The usual request to save the state bundle
         * @param layoutResourceID Layout the view
         * @param titleText Initial title for this activity
         * @param menuAvailable Menu for this view when menu button is pressed
         */
        protected void onCreate( Bundle savedInstanceState, int layoutResourceID, String titleText, boolean menuAvailable )
        {
            // Uses the text_title_bar layout instead of the default rll_title_bar.
            onCreate( savedInstanceState, layoutResourceID, R.layout.text_title_bar, titleText, menuAvailable );
        }

        /**
         * Sets the content view and default title bar on activity @a activity and to the content
         * specified by @a layoutResourceId.
         * @param activity
         * @param layoutResourceId
         */
        public static void setTitleBar( final Activity activity, int layoutResourceId )
        {
            // Falls back to rll_title_bar when no title bar layout is given.
            setTitleBar( activity, layoutResourceId, R.layout.rll_title_bar );
        }

        /**
         * Sets the content view and title bar on activity @a activity and to the content
         * specified by @a layoutResourceId and bar @a titleBarResourceId
         * @param activity
         * @param layoutResourceId
         */
        public static void setTitleBar( Activity activity, int layoutResourceId, int titleBarResourceId ) {
            // requestWindowFeature must run before setContentView, or Android throws.
            // setFeatureInt comes after setContentView so that the custom title takes effect.
            activity.requestWindowFeature( Window.FEATURE_CUSTOM_TITLE );
            activity.setContentView( layoutResourceId );
            activity.getWindow().setFeatureInt( Window.FEATURE_CUSTOM_TITLE, titleBarResourceId );

            // Every title bar layout used here must contain title_image_view, or this line throws
            // a NullPointerException.
            View image = activity.findViewById( R.id.title_image_view );
            image.setOnClickListener( new BoutiqueLinkClickListener( activity ) );
        }
    }
