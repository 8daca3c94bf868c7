/*
 * A list row for the help-topic list that caches its name text view once inflation finishes and
 * sets that text on request. The row layout must use this class as its root so the adapter's cast
 * succeeds.
 */
package com.lanvolix.ruelala.account;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvolix.ruelala.R;

//*********************************************************************************************************************
public class AtYourServiceListRow extends LinearLayout
//*********************************************************************************************************************
{
    /**
     * Null until onFinishInflate runs, so setNameText works only on a row that has been inflated.
     */
    TextView _nameText;

    //=================================================================================================================
    public AtYourServiceListRow(Context context)
    //=================================================================================================================
    {
        super(context);
    }

    //=================================================================================================================
    public AtYourServiceListRow(Context context, AttributeSet attrs)
    //=================================================================================================================
    {
        // The layout inflater uses this constructor when it builds the row from XML.
        super(context, attrs);
    }

    //=================================================================================================================
    @Override
    protected void onFinishInflate()
    //=================================================================================================================
    {
        // Runs after the child views are inflated, the earliest point where the name text can be
        // found by its id.
        _nameText = (TextView)findViewById(R.id.at_your_service_name_text);
    }

    //=================================================================================================================
    public void setNameText(String name)
    //=================================================================================================================
    {
        _nameText.setText(name);
    }
};
