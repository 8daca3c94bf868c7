// Stand-in for the PhotoView library (not served here): only the members this app calls.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows its image fitted to the view (no zoom) and reports a tap on the photo with where it fell
 * on the photo. The tap is seen on the touch itself, so a click listener set as well still works.
 */
public class PhotoView extends AppCompatImageView {

    private final int touchSlop;
    private OnPhotoTapListener photoTapListener;
    private float downX;
    private float downY;
    private boolean tapping;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setScaleType(ScaleType.FIT_CENTER);
        setClickable(true);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                tapping = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                    tapping = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (tapping) {
                    reportPhotoTap(event.getX(), event.getY());
                }
                tapping = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                tapping = false;
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Maps the view point back through the image matrix onto the drawable; a tap outside the
     * photo is not reported.
     */
    private void reportPhotoTap(float viewX, float viewY) {
        Drawable drawable = getDrawable();
        if (photoTapListener == null || drawable == null) {
            return;
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        float[] point = {viewX - getPaddingLeft(), viewY - getPaddingTop()};
        if (width > 0 && height > 0) {
            Matrix inverse = new Matrix();
            if (!getImageMatrix().invert(inverse)) {
                return;
            }
            inverse.mapPoints(point);
        } else {
            width = getWidth() - getPaddingLeft() - getPaddingRight();
            height = getHeight() - getPaddingTop() - getPaddingBottom();
            if (width <= 0 || height <= 0) {
                return;
            }
        }
        float x = point[0] / width;
        float y = point[1] / height;
        if (x >= 0f && x <= 1f && y >= 0f && y <= 1f) {
            photoTapListener.onPhotoTap(this, x, y);
        }
    }
}
