/*
 * Gallery widget that moves one item per fling instead of scrolling freely, by turning each fling
 * into a synthetic d-pad press and release. flipRight and flipLeft give one-step animated moves
 * that stop at the ends.
 */
package com.lanvolix.ruelala.classes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class PagingGallery extends Gallery {

	public PagingGallery(Context context) {
		super(context);
	}
	
	public PagingGallery(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	
	public PagingGallery(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
		// move a single item per fling by simulating a d-pad key press
		if (velocityX <= 0) {
            final KeyEvent upKey = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
            this.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, upKey);
            
            final KeyEvent upKeya = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT);
            this.onKeyUp(KeyEvent.KEYCODE_DPAD_RIGHT, upKeya);
		}
		else {
            final KeyEvent upKey = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT);
            this.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, upKey);
            
            final KeyEvent upKeya = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT);
            this.onKeyUp(KeyEvent.KEYCODE_DPAD_LEFT, upKeya);
		}	
		
        // The base fling is never called, so the key events are the only movement a fling causes.
        return true;
	}
	
	public void flipRight(){
		int current = getSelectedItemPosition();
		// Bounds check: at the last of 5 items (position 4), 5 < 5 fails and nothing happens.
		if ((current + 1) < getCount()){
			setSelection(current + 1, true);
		}
	}
	
	public void flipLeft(){
		int current = getSelectedItemPosition();
		if ((current - 1) >= 0){
			setSelection(current - 1, true);
		}
	}
}
