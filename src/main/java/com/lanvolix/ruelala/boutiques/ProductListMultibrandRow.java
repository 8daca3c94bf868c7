/*
 * Row that shows a multibrand experience's small image and its sold-out badge. setExperience
 * stores the experience and downloader, prefixes the "imgsmall" path with a fixed host and
 * requests that URL with this row as listener. A bitmap returned at once is applied right away;
 * otherwise a boutique placeholder shows. imageDownloaded later applies a downloaded bitmap only
 * when its URL matches, ignoring case, the URL this row last requested.
 */
package com.lanvolix.ruelala.boutiques;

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

public class ProductListMultibrandRow extends RelativeLayout implements ImageDownloader.ImageDownloaderListener {

    public ProductListMultibrandRow(Context context) {
        super(context);
    }

    public ProductListMultibrandRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductListMultibrandRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    ImageView _imageView;
    ImageView _soldOutImageView;
    UpdateImageDownloader _downloader;
    JSONObject _experience;
    String _currentImageURL;

    /**
     * When the downloader is null, no image is requested and the image view keeps whatever it
     * showed before.
     */
    public void setExperience(JSONObject experience, UpdateImageDownloader downloader)
    {
        _experience = experience;
        _downloader = downloader;

        String imageURL = _experience.optString("imgsmall");
        if (imageURL != null)
        {
            _currentImageURL = "http://203.0.113.40" + imageURL;

            if (_imageView == null)
            {
                _imageView = (ImageView)findViewById(R.id.boutique_multibrand_experience_image);
            }

            if (downloader != null)
            {
                if (_currentImageURL == null || !_currentImageURL.equals(imageURL))
                {
                    Bitmap bmp = downloader.getImage(_currentImageURL, this);
                    if (bmp != null)
                    {
                        // The immediate bitmap goes through updateImage, the same path the
                        // download callback uses.
                        _downloader.updateImage(_imageView, bmp);
                    }
                    else
                    {
                        _imageView.setImageResource(R.drawable.rll_loader_boutiques);
                    }
                }
            }
        }

        boolean soldOut = _experience.optBoolean("soldout", false);

        // The badge view is found once and cached for later rebinds.
        if (_soldOutImageView == null)
        {
            _soldOutImageView = (ImageView)findViewById(R.id.boutique_multibrand_experience_sold_out);
        }

        // INVISIBLE rather than GONE keeps the badge's space in the layout.
        _soldOutImageView.setVisibility(soldOut ? View.VISIBLE : View.INVISIBLE);

    }

    @Override
    public void imageDownloaded(ImageDownloader downloader, String url, Bitmap bmp) {
        // A rebound row holds a new _currentImageURL, so downloads for an earlier experience are
        // ignored. A URL differing only in letter case still counts as a match.
        if (url.equalsIgnoreCase(_currentImageURL))
        {
            _downloader.updateImage(_imageView, bmp);
        }
    }
}
