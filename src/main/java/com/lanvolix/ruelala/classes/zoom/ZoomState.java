package com.lanvolix.ruelala.classes.zoom;

import java.util.Observable;

/**
 * The zoom of an image and the point of it at the view's centre (pan, 0 to 1 of its width and
 * height). Observers (the zoom view) redraw when notifyObservers follows a change.
 */
public class ZoomState extends Observable {

	private float _zoom = 1f;
	private float _panX = 0.5f;
	private float _panY = 0.5f;

	public float getZoom() {
		return _zoom;
	}

	public void setZoom(float zoom) {
		if (zoom != _zoom) {
			_zoom = zoom;
			setChanged();
		}
	}

	public float getPanX() {
		return _panX;
	}

	public void setPanX(float panX) {
		if (panX != _panX) {
			_panX = panX;
			setChanged();
		}
	}

	public float getPanY() {
		return _panY;
	}

	public void setPanY(float panY) {
		if (panY != _panY) {
			_panY = panY;
			setChanged();
		}
	}

	/** The horizontal zoom for an image of this aspect quotient (its aspect over the view's). */
	public float getZoomX(float aspectQuotient) {
		return Math.min(_zoom, _zoom * aspectQuotient);
	}

	/** The vertical zoom for an image of this aspect quotient. */
	public float getZoomY(float aspectQuotient) {
		return Math.min(_zoom, _zoom / aspectQuotient);
	}
}
