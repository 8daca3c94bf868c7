/*
 * List row that shows a product or an experience: its image, name, sold-out badge, first
 * notification, and MSRP and sale price labels. setActivity and setDownloader must both be called
 * before setProduct, which uses the activity for display metrics and the downloader to fetch the
 * image. setProduct sizes the image view by row kind, fills the texts and requests the image with
 * this row as listener. imageDownloaded later applies the bitmap only when its URL matches the one
 * last requested.
 */
package com.lanvolix.ruelala.boutiques;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvolix.ruelala.DisplayUtils;
import com.lanvolix.ruelala.ImageDownloader;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.UpdateImageDownloader;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductListRow extends RelativeLayout implements ImageDownloader.ImageDownloaderListener {

    public ProductListRow(Context context) {
        super(context);
    }

    public ProductListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductListRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private JSONObject _product;
    /**
     * Chooses both the image view's size and which placeholder drawable is shown.
     */
    Boolean _isExperience = false;
    ImageView _imageView;
    ImageView _soldOutImageView;
    UpdateImageDownloader _downloader;
    Activity _activity;
    String _imageURL;
    TextView _productName;
    TextView _msrp;
    TextView _salePrice;
    TextView _notification;

    public void setDownloader(UpdateImageDownloader downloader) {
        _downloader = downloader;
    }

    public void setActivity(Activity activity) {
        _activity = activity;
    }

    public void setProduct(JSONObject product, boolean isExperience) {
        _product = product;
        _isExperience = isExperience;

        // All six child views are found together on the first call, keyed on _imageView alone, so
        // the inflated layout must contain every one of these ids.
        if (_imageView == null) {
            _imageView = (ImageView) findViewById(R.id.product_list_row_image_view);
            _soldOutImageView = (ImageView) findViewById(R.id.product_list_row_sold_out);
            _productName = (TextView) findViewById(R.id.product_list_row_name);
            _msrp = (TextView) findViewById(R.id.product_list_row_msrp);
            _salePrice = (TextView) findViewById(R.id.product_list_row_sale_price);
            _notification = (TextView) findViewById(R.id.product_list_row_notification);
        }

        // The display metrics convert dp to pixels. For example, at density 2.0 an experience
        // image of 105x78 dp becomes 210x156 px, and a product image of 84x105 dp becomes 168x210
        // px.
        DisplayMetrics metrics = new DisplayMetrics();
        _activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float width, height;
        RelativeLayout.LayoutParams params;
        if (_isExperience) {
            width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 105, metrics);
            height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 78, metrics);
            // Sizes are rounded to the nearest whole pixel.
            params = new RelativeLayout.LayoutParams(Math.round(width), Math.round(height));
            _imageView.setLayoutParams(params);
        } else {
            width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 84, metrics);
            height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 105, metrics);
            params = new RelativeLayout.LayoutParams(Math.round(width), Math.round(height));
            _imageView.setLayoutParams(params);
        }

        // The name is parsed as HTML, so tags and entities in the feed show as styled text rather
        // than raw markup.
        CharSequence productName = Html.fromHtml(_product.optString("name", ""));
        _productName.setText(productName);

        boolean isSoldOut = _product.optBoolean("soldout", false);
        _soldOutImageView.setVisibility(isSoldOut ? View.VISIBLE : View.INVISIBLE);

        // A product with no "imageref" yields just the host prefix as its URL.
        _imageURL = "http://203.0.113.40" + _product.optString("imageref", "");

        Bitmap bmp = _downloader.getImage(_imageURL, this);
        if (bmp == null) {
            // The placeholder matches the row kind: experience rows get the wide variant.
            if (_isExperience)
                _imageView.setImageResource(R.drawable.rll_loader_product_sm_wide);
            else
                _imageView.setImageResource(R.drawable.rll_loader_product_sm);
        } else {
            _imageView.setImageBitmap(bmp);
        }

        JSONArray notificationsArray = _product.optJSONArray("notifications");
        String notification = "";
        // Only the first notification is shown. A missing array, an empty array or an empty first
        // entry hides the view with GONE, which also frees its space.
        if (notificationsArray != null && notificationsArray.length() > 0)
            notification = notificationsArray.optString(0, "");
        if (notification.length() > 0) {
            _notification.setText(notification);
            _notification.setVisibility(View.VISIBLE);
        } else {
            _notification.setVisibility(View.GONE);
        }

        // Missing fields default to 1E06, so the MSRP is hidden only when both fields are present
        // and exactly 0. Example: msrpmin 0 and msrpmax 0 give INVISIBLE, while a product lacking
        // both still shows a label built from 1E06.
        double minMsrp = _product.optDouble("msrpmin", 1E06);
        double maxMsrp = _product.optDouble("msrpmax", 1E06);
        _msrp.setVisibility((minMsrp == 0) && (maxMsrp == 0) ? View.INVISIBLE : View.VISIBLE);
        // The label text is set even when the view is hidden.
        _msrp.setText(DisplayUtils.priceLabel(minMsrp, maxMsrp, true));

        double minsale = _product.optDouble("salemin", 1E06);
        double maxsale = _product.optDouble("salemax", 1E06);
        // The sale price is always visible and uses the same 1E06 defaults for missing fields.
        _salePrice.setText(DisplayUtils.priceLabel(minsale, maxsale, false));
    }

    @Override
    public void imageDownloaded(ImageDownloader downloader, String url, Bitmap bmp) {
        // After a rebind _imageURL holds the new product's URL, so a callback for the previous
        // product's image leaves this row unchanged.
        if (_imageURL.equals(url)) {
            _downloader.updateImage(_imageView, bmp);
        }
    }
}
