/*
 * Shows one multibrand experience in a list row: its small image plus a sold-out marker.
 * setExperience stores the JSON and the downloader, builds the image URL, then shows either the
 * bitmap the downloader returns or a loader drawable. The downloader later calls imageDownloaded,
 * which applies a bitmap only when its URL matches _currentImageURL, so a recycled row ignores
 * images meant for an earlier experience. Child views are looked up on first use, so the layout's
 * children must exist before setExperience runs.
 */
package com.lanvolix.ruelala.live;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanvolix.ruelala.ImageDownloader;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.UpdateImageDownloader;

import org.json.JSONObject;

public class LiveStreamProductListMultibrandRow extends RelativeLayout implements ImageDownloader.ImageDownloaderListener
{
    JSONObject _experience;
    ImageView  _imageView;
    ImageView  _soldOutImageView;
    
    /**
     * This is the URL last requested; imageDownloaded compares incoming URLs against it.
     */
    String     _currentImageURL;

    UpdateImageDownloader _downloader;
    
    public LiveStreamProductListMultibrandRow(Context context)
    {
        super(context);
    }

    public LiveStreamProductListMultibrandRow(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public LiveStreamProductListMultibrandRow(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    
    public void setExperience (JSONObject experience, UpdateImageDownloader downloader)
    {
        _experience = experience;
        _downloader = downloader;
        
        // optString returns an empty string, not null, for a missing key, so this block still runs
        // when "imgsmall" is absent.
        String imageURL = _experience.optString("imgsmall");
        if (imageURL != null)
        {
            _currentImageURL = "http://203.0.113.10" + imageURL;
            
            if (_imageView == null)
                _imageView = (ImageView) findViewById(R.id.boutique_multibrand_experience_image);
            
            if (downloader != null && (_currentImageURL == null || !_currentImageURL.equals(imageURL)))
            {
                // This row is passed as the listener; a null result leaves the loader drawable
                // showing until imageDownloaded supplies the bitmap.
                Bitmap bmp = downloader.getImage(_currentImageURL, this);
                if (bmp != null)
                    _downloader.updateImage(_imageView, bmp);
                else
                    _imageView.setImageResource(R.drawable.rll_loader_boutiques);
            }
        }
        
        boolean soldOut = _experience.optBoolean("soldout", false);
        if (_soldOutImageView == null)
            _soldOutImageView = (ImageView) findViewById(R.id.boutique_multibrand_experience_sold_out);
        // INVISIBLE hides the marker but keeps its layout space; a missing "soldout" counts as
        // false.
        _soldOutImageView.setVisibility(soldOut ? View.VISIBLE : View.INVISIBLE);
    }
    

    @Override
    public void imageDownloaded(ImageDownloader downloader, String URL, Bitmap bmp)
    {
        // The comparison ignores case.
        if (URL.equalsIgnoreCase(_currentImageURL))
            _downloader.updateImage(_imageView, bmp);
    }

}
