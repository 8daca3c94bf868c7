/*
 * Custom banner that shows a two-digit countdown of the remaining free-shipping days and, when
 * tapped, swaps it for a detail text for three seconds. onFinishInflate looks up the child views,
 * registers the banner with the main activity and loads the current day count through updateDays,
 * which can be called again later to change the count or hide the banner. onClick and a Timer
 * share the swap: the timer task posts toggleText back through a Handler, so the views change on
 * the thread that created the banner.
 */
package com.lanvolix.ruelala;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class ThirtyDayShippingBanner extends RelativeLayout implements View.OnClickListener 
{
	//PRIVATE FIELDS
	private TimerTask _bannerTextHide;
	private Timer _t = new Timer();
	
	/**
	 * Bound to the creating thread's looper; timer callbacks post through it.
	 */
	private final Handler _bannerHandler = new Handler();
	
	private LinearLayout _counter_sub_area;
	private RelativeLayout _clickable_banner_area;
	private TextView _day10Text;
	private TextView _day1Text;
	private TextView _detail_text;
	
	private int _totalDays = 0;
	
	public ThirtyDayShippingBanner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ThirtyDayShippingBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ThirtyDayShippingBanner(Context context) {
		super(context);
	}
	
	@Override
	protected void onFinishInflate()
	{		
		// A do-nothing placeholder, so onClick can call cancel on the first tap without a null
		// check.
		_bannerTextHide = new TimerTask(){
			public void run(){
				return;
			}
		};
		
		_clickable_banner_area = (RelativeLayout) findViewById(R.id.free_30_day_shipping_banner_full_area);
		_counter_sub_area = (LinearLayout) findViewById(R.id.free_30_day_shipping_banner_counter_and_static_text);
		_day10Text = (TextView) findViewById(R.id.free_30_day_shipping_banner_text_days_ten);
		_day1Text = (TextView) findViewById(R.id.free_30_day_shipping_banner_text_days_one);
		_detail_text = (TextView) findViewById(R.id.free_30_day_shipping_text);
		
		// Placeholder values; updateDays below overwrites the digits and onClick sets the detail
		// text.
		_day10Text.setText("3");
		_day1Text.setText("0");
		_detail_text.setText("OH GOD IT'S YOU");
		
		_detail_text.setVisibility(INVISIBLE);
		_counter_sub_area.setVisibility(VISIBLE);
		
	
		int daysLeft = RueLaLaActivity.getMainActivity().getMyDaysFreeShippingLeft();
		updateDays(daysLeft);
		
		RueLaLaActivity.getMainActivity().registerBanner(this);
		
		TextView staticText = (TextView) findViewById(R.id.free_30_day_shipping_static_text);
		staticText.setText(Html.fromHtml(RueLaLaActivity.getMainActivity().getString(R.string.free_30_day_shipping_banner_text)));
		
		_clickable_banner_area.setOnClickListener(this);
		_detail_text.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		if(v != null)
		{
			// With the counter shown, a fresh task is made because a TimerTask that was cancelled
			// or has run cannot be scheduled again; the detail text then shows for 3000 ms before
			// the task swaps back.
			if(_counter_sub_area.getVisibility() == VISIBLE)
			{
				_bannerTextHide.cancel();
				_bannerTextHide = new TimerTask()
				{
					public void run()
					{
						_bannerHandler.post(new Runnable()
						{
							@Override
							public void run() 
							{
								toggleText();
							}
						});
					}
				};
				
				toggleText();
	
				_t.schedule(_bannerTextHide, 3000);
			}
			else
			{
				// With the detail shown, a second tap cancels the pending swap and restores the
				// counter directly.
				_bannerTextHide.cancel();	
				_detail_text.setVisibility(INVISIBLE);
				_counter_sub_area.setVisibility(VISIBLE);
			}
			
			// The detail text is picked after the swap; a count of 0 uses the no-days string.
			if(_totalDays == 0)
			{
				_detail_text.setText(Html.fromHtml(RueLaLaActivity.getMainActivity().getString(R.string.free_30_day_shipping_banner_detail_text_has_no_days)));
			}
			else
			{
				_detail_text.setText(Html.fromHtml(RueLaLaActivity.getMainActivity().getString(R.string.free_30_day_shipping_banner_detail_text_has_some_days)));
			}
		}
	}
	
	private void toggleText()
	{
		_counter_sub_area.setVisibility(_counter_sub_area.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE);
		_detail_text.setVisibility(_detail_text.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE);
	}
	
	public void updateDays(int totalDays)
	{
		// Splits the count into digits, so 27 gives 2 and 7; a count of 0 hides the banner with
		// GONE, so it takes no layout space.
		int daysTens = totalDays / 10;
		int daysOnes = totalDays % 10;
		
		_totalDays = totalDays;
		
		_day10Text.setText(Integer.toString(daysTens));
		_day1Text.setText(Integer.toString(daysOnes));
		
		if(_totalDays == 0)
			setVisibility(GONE);
		else
			setVisibility(VISIBLE);
	}
}
