/*
 * Grid cell that shows a product's image and a sold-out badge from a product JSON object.
 * setProduct finds its child views once, toggles the badge and builds the image URL from a fixed
 * host plus the product's "imageref". It then asks the downloader for the bitmap and shows a
 * placeholder when none comes back yet. The downloader later calls imageDownloaded, which applies
 * the bitmap only if its URL still matches the one this cell last requested.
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

public class ProductListGridCell extends RelativeLayout implements ImageDownloader.ImageDownloaderListener
{

    public ProductListGridCell(Context context) {
        super(context);
    }

    public ProductListGridCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductListGridCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    UpdateImageDownloader _downloader;
    private JSONObject _product;
    ImageView _imageView;
    ImageView _soldOutImageView;
    String _imageURL;

    /**
     * Must be called before setProduct, which uses the downloader without a null check.
     */
    public void setDownloader(UpdateImageDownloader downloader)
    {
        _downloader = downloader;
    }

    public void setProduct(JSONObject product)
    {
        _product = product;

        // The view is found on the first setProduct and cached, so later rebinds skip the search.
        if (_imageView == null)
        {
            _imageView = (ImageView)findViewById(R.id.product_list_grid_cell_image_view);
        }

        if (_soldOutImageView == null)
        {
            _soldOutImageView = (ImageView)findViewById(R.id.product_list_grid_cell_sold_out_image_view);
        }

        boolean isSoldOut = _product.optBoolean("soldout", false);
        // INVISIBLE rather than GONE keeps the badge's space in the layout.
        _soldOutImageView.setVisibility(isSoldOut ? View.VISIBLE : View.INVISIBLE);

        // A product with no "imageref" yields just the host prefix as its URL.
        _imageURL = "http://203.0.113.40" + _product.optString("imageref", "");

        Bitmap bmp = _downloader.getImage(_imageURL, this);
        if (bmp == null)
        {
            _imageView.setImageResource(R.drawable.rll_loader_product_sm);
        }
        else
        {
            _imageView.setImageBitmap(bmp);
        }
    }

    @Override
    public void imageDownloaded(ImageDownloader downloader, String url, Bitmap bmp) {
            // A cell rebound to another product has a new _imageURL, so a late download for the
            // earlier product is dropped instead of overwriting the image.
            if (url.equals(_imageURL))
            {
                _downloader.updateImage(_imageView, bmp);
            }
    }
}
