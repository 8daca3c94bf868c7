/*
 * Extends ImageDownloader with helpers that put a downloaded bitmap into an ImageView,
 * ImageSwitcher or ImageZoomView. Each updateImage overload wraps the target in an ImageUpdater
 * and runs it on the activity's UI thread, since views may only be changed there; the two-argument
 * forms pass no progress bar.
 */
package com.lanvolix.ruelala;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lanvolix.ruelala.classes.zoom.ImageZoomView;

import java.util.HashMap;
import java.util.Stack;

public class UpdateImageDownloader extends ImageDownloader 
{
	Activity _activity;
	
	public UpdateImageDownloader(Activity activity) 
	{
	super(activity);
	_activity = activity;
	
	// Sets the image map and the request stack, fields inherited from ImageDownloader, to new
	// empty collections.
	_downloadedImages = new HashMap<String, Bitmap>();
	_imageRequests = new Stack<>();
	}
	
	public void updateImage(ImageView target, Bitmap image, ProgressBar progress)
	{
		ImageUpdater updater = new ImageUpdater(target, image, progress);
		_activity.runOnUiThread(updater);
	}
	
	public void updateImage(ImageView target, Bitmap image)
	{
		updateImage(target, image, null);
	}
	
	public void updateImage(ImageSwitcher target, Bitmap image, ProgressBar progress)
	{
		ImageUpdater updater = new ImageUpdater(target, image, progress);
		_activity.runOnUiThread(updater);
	}
	
	public void updateImage(ImageSwitcher target, Bitmap image)
	{
		updateImage(target, image, null);
	}
	
	public void updateImage(ImageZoomView target, Bitmap image, ProgressBar progress)
	{
		ImageUpdater updater = new ImageUpdater(target, image, progress);
		_activity.runOnUiThread(updater);
	}
	
	public void updateImage(ImageZoomView target, Bitmap image)
	{
		updateImage(target, image, null);
	}
	
	private class ImageUpdater implements Runnable
	{
		/**
		 * Each constructor sets exactly one target field, so run updates only that view.
		 */
		ImageView _imageView;
		ImageSwitcher _imageSwitcher;
		ImageZoomView _zoomImageView;
		Bitmap _bitmap;
		ProgressBar _progressBar;
		
		public ImageUpdater(ImageView target, Bitmap image, ProgressBar progress) 
		{
			_imageView = target;
			_bitmap = image;
			_progressBar = progress;
		}
		
		public ImageUpdater(ImageSwitcher target, Bitmap image, ProgressBar progress) 
		{
			_imageSwitcher = target;
			_bitmap = image;
			_progressBar = progress;
		}
		
		public ImageUpdater(ImageZoomView target, Bitmap image, ProgressBar progress)
		{
			_zoomImageView = target;
			_bitmap = image;
			_progressBar = progress;
		}

		@Override
		public void run() {
			if(_imageView != null)
			{
				_imageView.setImageBitmap(_bitmap);
				_imageView.invalidate();
			}
			
			if(_imageSwitcher != null)
			{
				// ImageSwitcher takes a drawable, so the bitmap is wrapped in a BitmapDrawable.
				_imageSwitcher.setImageDrawable(new BitmapDrawable(_bitmap));
				_imageSwitcher.invalidate();
			}
			
			if(_zoomImageView != null)
			{
				_zoomImageView.setImage(_bitmap);
			}
			
			// The progress bar stays visible while the bitmap is null and hides once one is given.
			if(_progressBar != null)
				_progressBar.setVisibility(_bitmap == null ?  View.VISIBLE : View.INVISIBLE);
			
			// Requests a garbage collection after each update.
			System.gc();
		}
	}
}
