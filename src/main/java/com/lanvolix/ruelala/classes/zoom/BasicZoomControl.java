package com.lanvolix.ruelala.classes.zoom;

/**
 * Zooms and pans a ZoomState from touch gestures, keeping the image's visible part inside it.
 */
public class BasicZoomControl {

	private static final float MIN_ZOOM = 1f;
	private static final float MAX_ZOOM = 16f;

	private final ZoomState _state = new ZoomState();
	private ImageZoomView.AspectQuotient _aspectQuotient;

	public ZoomState getZoomState() {
		return _state;
	}

	public void setAspectQuotient(ImageZoomView.AspectQuotient aspectQuotient) {
		_aspectQuotient = aspectQuotient;
	}

	/**
	 * Multiplies the zoom by f, keeping the image point under (x, y) (0 to 1 of the view) in place.
	 */
	public void zoom(float f, float x, float y) {
		float aspect = aspect();
		float prevZoomX = _state.getZoomX(aspect);
		float prevZoomY = _state.getZoomY(aspect);
		_state.setZoom(Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, _state.getZoom() * f)));
		float newZoomX = _state.getZoomX(aspect);
		float newZoomY = _state.getZoomY(aspect);
		_state.setPanX(_state.getPanX() + (x - 0.5f) * (1f / prevZoomX - 1f / newZoomX));
		_state.setPanY(_state.getPanY() + (y - 0.5f) * (1f / prevZoomY - 1f / newZoomY));
		limitPan();
		_state.notifyObservers();
	}

	/** Moves the view over the image by (dx, dy), fractions of the view's width and height. */
	public void pan(float dx, float dy) {
		float aspect = aspect();
		_state.setPanX(_state.getPanX() + dx / _state.getZoomX(aspect));
		_state.setPanY(_state.getPanY() + dy / _state.getZoomY(aspect));
		limitPan();
		_state.notifyObservers();
	}

	private float aspect() {
		return _aspectQuotient == null ? 1f : _aspectQuotient.get();
	}

	private void limitPan() {
		float aspect = aspect();
		float halfX = 0.5f / _state.getZoomX(aspect);
		float halfY = 0.5f / _state.getZoomY(aspect);
		_state.setPanX(Math.max(Math.min(halfX, 0.5f), Math.min(Math.max(1f - halfX, 0.5f), _state.getPanX())));
		_state.setPanY(Math.max(Math.min(halfY, 0.5f), Math.min(Math.max(1f - halfY, 0.5f), _state.getPanY())));
	}
}
