/*
 * Draws a horizontal bar split into one equal segment per page of an attached ViewPager's adapter,
 * painting the current page's segment in the selected color over an unselected background. Colors
 * come from XML attributes when present, with resource fallbacks applied before the two Paint
 * objects are built once in init. setViewPager registers the view as a page-change listener and
 * seeds the selected index. Each selection change triggers a redraw, and onDraw reads the
 * adapter's page count fresh on every draw.
 */
package com.dortavan.common.lib.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dortavan.common.R;

public class LinePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private int selectedIndex = -1;
    boolean unselectedFill;
    int selectedColor = 0;
    int unselectedColor = 0;
    private Paint selectedPaint;
    private Paint unselectedPaint;

    public LinePageIndicator(Context context) {
        super(context);
        init(context);
    }

    public LinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColors(context, attrs);
        init(context);
    }

    public LinePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setColors(context, attrs);
        init(context);
    }

    /**
     * Fills the color fields from styled attributes and recycles the TypedArray in finally, even
     * if a lookup throws.
     */
    public void setColors(Context context, AttributeSet attrs) {
        final TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.LinePageIndicator,
                0,
                0
        );

        try {
            selectedColor = a.getColor(R.styleable.LinePageIndicator_selectedColor, context.getResources().getColor(R.color.lightgray_40));
            unselectedColor = a.getColor(R.styleable.LinePageIndicator_unselectedColor, context.getResources().getColor(R.color.lightgray_9));
            unselectedFill = a.getBoolean(R.styleable.LinePageIndicator_unselectedFill, false);
        } finally {
            a.recycle();
        }
    }

    /**
     * Treats 0 as unset, so the one-argument constructor, or an attribute resolving to fully
     * transparent black, falls back to resource colors.
     */
    public void checkColors() {
        if (selectedColor == 0) selectedColor = getResources().getColor(R.color.lightgray_20);
        if (unselectedColor == 0) unselectedColor = getResources().getColor(R.color.lightgray_9);
    }

    /**
     * The paints copy the color fields here, so changing those fields after construction does not
     * recolor the drawing.
     */
    private void init(Context context) {
        checkColors();
        selectedPaint = new Paint();
        selectedPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        selectedPaint.setStrokeJoin(Paint.Join.ROUND);
        selectedPaint.setStrokeCap(Paint.Cap.ROUND);
        selectedPaint.setStrokeWidth(2.f);
        selectedPaint.setAntiAlias(true);
        selectedPaint.setColor(selectedColor);

        unselectedPaint = new Paint();
        unselectedPaint.setColor(unselectedColor);
        unselectedPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        unselectedPaint.setStrokeJoin(Paint.Join.ROUND);
        unselectedPaint.setStrokeCap(Paint.Cap.ROUND);
        unselectedPaint.setAntiAlias(true);
        unselectedPaint.setStrokeWidth(2.f);
    }

    public void setViewPager(ViewPager view) {
        viewPager = view;
        viewPager.addOnPageChangeListener(this);

        // Seeds selectedIndex from the pager's current item; otherwise it stays -1 until the first
        // page change.
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int i, float v, int percent) {}

    @Override
    public void onPageScrollStateChanged(int i) {}

    @Override
    public void onPageSelected(int i) {
        selectedIndex = i;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        PagerAdapter adapter = null;
        if (viewPager != null) {
            adapter = viewPager.getAdapter();
        }

        // Nothing is drawn until a pager with an adapter is attached.
        if (adapter == null) return;
        int count = adapter.getCount();
        float height = getHeight();
        float width = getWidth();

        // Each page gets an equal horizontal segment; the selected one is drawn over the background bar
        float diameter = width / (float)count;
        canvas.drawRect(0, 0, width, height, unselectedPaint);

        // With width 300, three pages and selectedIndex 1, diameter is 100, so the highlight spans
        // 100 to 200.
        float left = selectedIndex * diameter;
        float right = left + diameter;

        canvas.drawRect(left, 0, right, height, selectedPaint);
    }
}
