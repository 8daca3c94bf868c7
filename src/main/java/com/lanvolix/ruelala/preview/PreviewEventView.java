/*
 * One gallery page that shows a preview image, loaded through the shared UpdateImageDownloader,
 * together with a progress bar. setDownloader must be called before setURL. setURL registers this
 * view as the download listener, and imageDownloaded applies a finished bitmap only if it still
 * matches the page's current URL.
 */
package com.lanvolix.ruelala.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lanvolix.ruelala.ImageDownloader;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.UpdateImageDownloader;

public class PreviewEventView extends RelativeLayout implements ImageDownloader.ImageDownloaderListener
{
	UpdateImageDownloader _downloader;
	String _url;
	
	ImageView _imageView;
	ProgressBar _progressBar;
	
	public PreviewEventView(Context context) 
	{
		super(context);
		_downloader = null;
		_url = null;
		
		_imageView = null;
		_progressBar = null;
	}
	
	public PreviewEventView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		_downloader = null;
		_url = null;
		
		_imageView = null;
		_progressBar = null;
	}
	
	public PreviewEventView(Context context, AttributeSet attrs,
			int defStyle) 
	{
		super(context, attrs, defStyle);
		_downloader = null;
		_url = null;
		
		_imageView = null;
		_progressBar = null;
	}
	
	public void setDownloader(UpdateImageDownloader downloader)
	{
		_downloader = downloader;
	}
	
	public void setURL(String url)
	{
		_url = "http://203.0.113.10" + url;
		
		// The child views come from the inflated layout, so they are looked up on first use and
		// then kept.
		if (_imageView == null)
		{
			_imageView = (ImageView) this.findViewById(R.id.preview_event_image_view);
			_progressBar = (ProgressBar) this.findViewById(R.id.preview_event_image_progress);
		}
		
		// Whatever getImage returns now, possibly nothing yet, is passed straight to updateImage
		// together with the progress bar.
		Bitmap bmp = _downloader.getImage(_url, this);
		_downloader.updateImage(_imageView, bmp, _progressBar);
	}

	public void imageDownloaded(ImageDownloader downloaded, String url, Bitmap bmp) 
	{
		// A recycled page may have moved to another URL before an earlier download finishes; this
		// check drops that stale bitmap.
		if (_url.equals(url))
		{
			_downloader.updateImage(_imageView, bmp, _progressBar);
		}
	}
}
