/*
 * Renders a bitmap cropped and scaled to a ZoomState's zoom and pan, and repaints when that state
 * reports a change. setZoomState registers the view as the state's Observer, so once
 * BasicZoomControl changes the state and calls notifyObservers, update invalidates and onDraw
 * rebuilds both rectangles from the state. setImage and onLayout rewrite the AspectQuotient's
 * value in place, so anyone holding the object from getAspectQuotient reads the current ratio.
 */
package com.lanvolix.ruelala.classes.zoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.Observable;
import java.util.Observer;

/**
 * Draws an image at the zoom and pan of a ZoomState, and redraws when the state changes.
 */
public class ImageZoomView extends View implements Observer {

	/** The image's aspect ratio over the view's; it changes with the image and the view's size. */
	public static class AspectQuotient {
		/**
		 * Starts at 1, so getZoomX and getZoomY both equal the plain zoom until an image and a
		 * laid-out size are known.
		 */
		private float _value = 1f;

		public float get() {
			return _value;
		}
	}

	private final Paint _paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Rect _source = new Rect();
	private final Rect _destination = new Rect();
	private final AspectQuotient _aspectQuotient = new AspectQuotient();
	private Bitmap _bitmap;
	private ZoomState _state;

	public ImageZoomView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImage(Bitmap bitmap) {
		_bitmap = bitmap;
		calculateAspectQuotient();
		invalidate();
	}

	public void setZoomState(ZoomState state) {
		// Detaches from the previous state first, so its later changes no longer repaint this
		// view.
		if (_state != null) {
			_state.deleteObserver(this);
		}
		_state = state;
		_state.addObserver(this);
		invalidate();
	}

	public AspectQuotient getAspectQuotient() {
		return _aspectQuotient;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		calculateAspectQuotient();
	}

	private void calculateAspectQuotient() {
		// Skipped while there is no bitmap or no size yet, so getHeight is never a zero divisor;
		// the old value stays.
		if (_bitmap != null && getWidth() > 0 && getHeight() > 0) {
			_aspectQuotient._value = ((float) _bitmap.getWidth() / _bitmap.getHeight())
					/ ((float) getWidth() / getHeight());
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (_bitmap == null || _state == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		float aspect = _aspectQuotient.get();
		int viewWidth = getWidth();
		int viewHeight = getHeight();
		int bitmapWidth = _bitmap.getWidth();
		int bitmapHeight = _bitmap.getHeight();
		float panX = _state.getPanX();
		float panY = _state.getPanY();
		// Screen pixels per bitmap pixel: a 1000x500 view and a 1000x1000 bitmap give aspect 0.5,
		// so at zoom 1 zoomX = 0.5 * 1000 / 1000 = 0.5 and zoomY = 1 * 500 / 1000 = 0.5.
		float zoomX = _state.getZoomX(aspect) * viewWidth / bitmapWidth;
		float zoomY = _state.getZoomY(aspect) * viewHeight / bitmapHeight;

		// the part of the image that shows, centred on the pan point
		_source.left = (int) (panX * bitmapWidth - viewWidth / (zoomX * 2));
		_source.top = (int) (panY * bitmapHeight - viewHeight / (zoomY * 2));
		_source.right = (int) (_source.left + viewWidth / zoomX);
		_source.bottom = (int) (_source.top + viewHeight / zoomY);
		_destination.set(0, 0, viewWidth, viewHeight);

		// where the image is smaller than the view, it is drawn smaller, centred
		if (_source.left < 0) {
			// With those numbers and pan 0.5, the source spans -500 to 1500, so 500 * 0.5 = 250
			// pixels come off each side and the image fills x 250 to 750.
			_destination.left += -_source.left * zoomX;
			_source.left = 0;
		}
		if (_source.right > bitmapWidth) {
			_destination.right -= (_source.right - bitmapWidth) * zoomX;
			_source.right = bitmapWidth;
		}
		if (_source.top < 0) {
			_destination.top += -_source.top * zoomY;
			_source.top = 0;
		}
		if (_source.bottom > bitmapHeight) {
			_destination.bottom -= (_source.bottom - bitmapHeight) * zoomY;
			_source.bottom = bitmapHeight;
		}
		canvas.drawBitmap(_bitmap, _source, _destination, _paint);
	}

	@Override
	public void update(Observable observable, Object data) {
		// Observable calls this only after a setter has called setChanged, that is, only when a
		// value really changed.
		invalidate();
	}
}
