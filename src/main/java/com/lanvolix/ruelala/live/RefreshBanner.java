/*
 * Holds a refresh button in a banner layout; onClick responds only when the clicked view is the
 * same object held in _refreshButton, and then it only logs a message.
 */
package com.lanvolix.ruelala.live;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

public class RefreshBanner extends RelativeLayout implements View.OnClickListener
{
    Button _refreshButton;
    
    public RefreshBanner(Context context)
    {
        super(context);
    }

    public RefreshBanner(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public RefreshBanner(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate ()
    {
    }

    @Override
    public void onClick(View view)
    {
        // The identity check ignores clicks from any other view that uses this listener.
        if (view != null && view == _refreshButton)
        {
            Log.d("c","RUE: refresh!");
        }
    }
}
