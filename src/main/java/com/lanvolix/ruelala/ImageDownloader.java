package com.lanvolix.ruelala;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Stack;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * This class hanldes downloading and caching images.
 * 
 */
public class ImageDownloader implements Runnable {
	/**
	 * A listener to get called when the requested image has been downloaded.
	 */
	public interface ImageDownloaderListener {
		/**
		 * Is called to let the client know the image identified by url has been downloaded.
		 * 
		 * @param loader The ImageDownloader that completed the request.
		 */
		public void imageDownloaded(ImageDownloader loader, String url, Bitmap bmp);
	}

	/**
	 * Inner class to hold image requests
	 * 
	 */
	protected class ImageRequest {
		public String url = null;
		public ImageDownloaderListener listener = null;

		/**
		 * Constructs a request from a url and a listener.
		 * 
		 * @param url
		 *            The url of the request's image
		 * @param listener
		 *            The listener of the request.
		 */
		public ImageRequest(String url, ImageDownloaderListener listener) {
			this.url = url;
			this.listener = listener;
		}
	}

	Context _context = null;
	
	// used to cache images that have been requested in memory
	HashMap<String, Bitmap> _downloadedImages = null;
	private final int MAX_CACHE_SIZE = 10;

	// a stack is used so that the most recently requested images are
	// downloaded first.
	Stack<ImageRequest> _imageRequests = null;
	private boolean _downloaderRunning = false;

	/**
	 * Constructs all the required objects, does not do any work.
	 * 
	 * @param context
	 */
	public ImageDownloader(Context context) {
		_context = context;
		_downloadedImages = new HashMap<String, Bitmap>();
		_imageRequests = new Stack<ImageRequest>();
	}

	/**
	 * Frees the memory used to persist recently loaded images.
	 */
	public void clearCache() {
		synchronized (_downloadedImages) {
			_downloadedImages.clear();
		}
		System.gc();
	}

	/**
	 * Frees the memory used for a specific image.
	 * 
	 * @param url
	 *            identifies the image
	 */
	public void removeImage(String url) {
		synchronized (_downloadedImages) {
			_downloadedImages.remove(url);
		}
	}

	/**
	 * Tries to return a cached copy of an image.  If it is not available, a
	 * request is queued to download the image asynchronously.
	 * 
	 * @param url
	 *            The url of the image to be downloaded (the unique key for the image)
	 * @param listener
	 *            The ImageDownloaderListener to be notified when the image is downloaded
	 * @return null if the image was not in the cache, otherwise a loaded
	 *         bitmap.
	 */	
	public Bitmap getImage(String url, ImageDownloaderListener listener) {
		// Stays null on a cache miss. The bitmap then arrives later through the listener instead
		// of this return value.
		Bitmap bmp = null;

		// check if already downloaded the image
		synchronized (_downloadedImages) {
			if (_downloadedImages.containsKey(url)) {
				// image exists in cache
				bmp = _downloadedImages.get(url);
			}
		}
		if (bmp == null) {
			// push a new request
			synchronized (_imageRequests) {
				// Guarded by the stack itself because run() pops from the same stack on the
				// downloader thread.
				_imageRequests.push(new ImageRequest(url, listener));
			}

			// Start the download thread if it is not already running
			synchronized (_imageRequests) {
				if (!_downloaderRunning) {
					// A new thread is started only when no downloader has marked itself running.
					_downloaderRunning = true;
					Thread downloader = new Thread(this);
					// One below normal priority (5 - 1 = 4), so downloads yield to normal-priority
					// threads.
					downloader.setPriority(Thread.NORM_PRIORITY - 1);
					downloader.start();
				}
			}
		}

		return bmp;
	}

	/**
	 * Runs the queue of image requests asynchronously. 
	 * 
	 * Requests are processed until the queue is empty.
	 * TODO: Check that the listeners are still valid and they haven't been replaced by new ones.
	 */
	@Override
	public void run() {

		// mark this downloader running
		_downloaderRunning = true;

		// Stays null when the stack is empty, in which case the loop below never runs.
		ImageRequest req = null;

		// pop the first request and process it
		synchronized (_imageRequests) {
			if (_imageRequests.size() > 0)
				req = _imageRequests.pop();
			else
				_downloaderRunning = false;
		}

		while (req != null) {
			Bitmap bmp = null;
			// Any failure while fetching or decoding leaves bmp null, so that request is dropped
			// and the loop moves on to the next one.
			try {
				HttpGet httpRequest = null;

				// make an http client and execute a GET request.
				httpRequest = new HttpGet(req.url);
				HttpClient httpclient = new DefaultHttpClient();
				HttpResponse response = httpclient.execute(httpRequest);

				// Read the result
				HttpEntity entity = response.getEntity();
				// The whole response body is buffered in memory before decoding.
				BufferedHttpEntity b_entity = new BufferedHttpEntity(entity);
				// decodeStream returns null for data it cannot decode, which falls into the
				// no-image branch below.
				InputStream input = b_entity.getContent();

				// Decode the result into an image
				bmp = BitmapFactory.decodeStream(input);
			} catch (Exception e) {
				e.printStackTrace();
				bmp = null;
			}

			// Catching here keeps a throwing listener from ending the loop and stranding the
			// remaining queued requests.
			try {
				// The cache is filled before the callback, so a getImage call made from inside the
				// listener finds the image.
				if (bmp != null) {
					// image downloaded successfully, store it in the cache
					synchronized (_downloadedImages) {
						_downloadedImages.put(req.url, bmp);
					}
					// do the callback on the downloader thread
					if (req.listener != null)
						req.listener.imageDownloaded(this, req.url, bmp);
				} else
					Log.d("ImageDownloader", "No image returned from server");
			} catch (Exception e) {
				e.printStackTrace();
			}

			// pop the next request in the queue
			synchronized (_imageRequests) {
				// The loop ends only when the stack is found empty while holding the lock.
				if (_imageRequests.size() > 0)
					req = _imageRequests.pop();
				else {
					req = null;
					// mark this downloader stopped
					_downloaderRunning = false;
				}
			}
		}
	}
}
