/*
 * Turns touches on a view into pan and zoom calls on a BasicZoomControl. A gesture starts with no
 * mode. Moving past the touch slop first makes it a pan, while holding still until the long-press
 * timeout lets a posted runnable switch it to zoom. Up, cancel or any other non-move action resets
 * the mode. setZoomControl must be called before a gesture gets a mode.
 */
package com.lanvolix.ruelala.classes.zoom;

import android.content.Context;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class LongPressZoomListener implements View.OnTouchListener {

	private enum Mode{
		UNDEFINED,
		PAN,
		ZOOM,
	}
    
	private static final long VIBRATE_TIME = 50;
	
	private Mode  mMode = Mode.UNDEFINED;
	
	private BasicZoomControl mZoomControl;
	
	/**
	 * Last touch position, so each move is measured from the previous event.
	 */
	private float   mX;
	
	private float   mY;
	
	/**
	 * Position of the first touch; the slop distance is measured from here, and zooming is centred
	 * on it.
	 */
	private float mDownX;
	
	private float mDownY;
	
	private final Runnable mLongPressRunnable = new Runnable() {
        
		public void run() {
            mMode = Mode.ZOOM;
        }
        
    };
    
    private final int mLongPressTimeout;
    
    private final int mScaledTouchSlop;
    
    private final Vibrator mVibrator;
	
	public LongPressZoomListener(Context context) {
        mLongPressTimeout = ViewConfiguration.getLongPressTimeout();
        mScaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }
	
	public void setZoomControl(BasicZoomControl zoomControl) {
		mZoomControl = zoomControl;
	}
	
	public boolean onTouch(View v, MotionEvent event) {
         
        switch(event.getAction()) {
        
            case MotionEvent.ACTION_DOWN: {
                mDownX = event.getX();   
                mDownY = event.getY();   
                mX = mDownX;
                mY = mDownY;
                v.postDelayed(mLongPressRunnable, mLongPressTimeout);
                break;
            }
             
            case MotionEvent.ACTION_MOVE: {
            	
                float x = event.getX();                
                float y = event.getY();            
                
                int viewWidth = v.getWidth();
                int viewHeight = v.getHeight();
                
                // Movement as a fraction of the view size: moving 30 px across a view 300 px wide
                // gives 0.1.
                final float dxp = (x - mX) / viewWidth;
                final float dyp = (y - mY) / viewHeight;
                
            	if(mMode == Mode.ZOOM) {
            		
            		// Dragging up zooms in and dragging down zooms out. Moving up by the full view
            		// height gives a factor of 20, and moving down by half the height gives
            		// 20^-0.5, about 0.22.
            		final float scaleF = (float) Math.pow(20.0f, -dyp);                
                    
            		mZoomControl.zoom(scaleF, mDownX / viewWidth, mDownY / viewHeight);
            		
            	}
            	else if(mMode == Mode.PAN) {
            		
            		mZoomControl.pan(-dxp, -dyp);
            		
            	}
            	else {
            	
	            	final float dx = mDownX - x;
	            	final float dy = mDownY - y;
	            	final float distance = (float) Math.sqrt(dx * dx + dy * dy);
	                
	            	Log.d("Move", "Distance: " + Float.toString(distance) + " dx: " + Float.toString(dx) + " dy: " + Float.toString(dy));
	            	
	            	if (distance >= mScaledTouchSlop) {              
	
	                    // Removing the pending runnable stops a gesture that is already moving
	                    // from being switched to zoom later.
	                    v.removeCallbacks(mLongPressRunnable);
	                    mMode = Mode.PAN;
	                }
            	}
            	mX = x;
            	mY = y;
                
            	return (mMode != Mode.UNDEFINED);
            }
             
            default: {
                // Any non-move action ends the gesture, and the event is consumed only if a pan or
                // zoom took place.
                v.removeCallbacks(mLongPressRunnable);
               
                if(mMode != Mode.UNDEFINED) {
                    mMode = Mode.UNDEFINED;
                    return true;
                }
                
                break;
            }
        }
        
        return false;
    }
	
}
