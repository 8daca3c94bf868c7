package com.lanvolix.ruelala.classes;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view about its vertical axis through the centre point, from one angle to another, as a
 * card flips; the view moves depthZ away from the viewer during the turn (towards it again when
 * reverse is false).
 */
public class Rotate3dAnimation extends Animation {

	private final float _fromDegrees;
	private final float _toDegrees;
	private final float _centerX;
	private final float _centerY;
	private final float _depthZ;
	private final boolean _reverse;
	private Camera _camera;

	public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depthZ, boolean reverse) {
		_fromDegrees = fromDegrees;
		_toDegrees = toDegrees;
		_centerX = centerX;
		_centerY = centerY;
		_depthZ = depthZ;
		_reverse = reverse;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		_camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		float degrees = _fromDegrees + (_toDegrees - _fromDegrees) * interpolatedTime;
		Matrix matrix = t.getMatrix();
		_camera.save();
		_camera.translate(0.0f, 0.0f, _depthZ * (_reverse ? interpolatedTime : 1.0f - interpolatedTime));
		_camera.rotateY(degrees);
		_camera.getMatrix(matrix);
		_camera.restore();
		matrix.preTranslate(-_centerX, -_centerY);
		matrix.postTranslate(_centerX, _centerY);
	}
}
