/*
 * RelativeLayout subclass used as the root type of the registration confirmation layout. Its three
 * constructors match the framework's inflation signatures and keep the context. onTouch consumes
 * every event passed to it.
 */
package com.lanvolix.ruelala;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class RegisterSuccessView extends RelativeLayout implements View.OnTouchListener {
    Context _context;

    public RegisterSuccessView(Context context) {
        super(context);
        _context = context;
    }

    public RegisterSuccessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        _context = context;
    }

    public RegisterSuccessView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        _context = context;
    }

    public boolean onTouch(View touchedView, MotionEvent event) {
        return true;
    }

}
