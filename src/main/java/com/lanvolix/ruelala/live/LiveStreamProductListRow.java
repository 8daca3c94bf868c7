/*
 * Fills a product list row from product JSON with the name, image, sale price, a low-stock notice,
 * a "hot" label and a line saying how long ago the item was purchased. setDownloader and
 * setActivity must be called before setProduct, which dereferences both. setProduct picks one of
 * three display states (normal, hot or sold out) from "quantity" and "matches", and measures
 * elapsed time using the server time offset from the main activity. A bitmap comes from the
 * downloader at once or later through imageDownloaded, which applies it only when its URL matches
 * the row's current one.
 */
package com.lanvolix.ruelala.live;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvolix.ruelala.ImageDownloader;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.RueLaLaActivity;
import com.lanvolix.ruelala.UpdateImageDownloader;

import java.sql.Time;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveStreamProductListRow extends RelativeLayout implements ImageDownloader.ImageDownloaderListener
{
    ImageView  _imageView;
    ImageView  _soldOutImageView;
    TextView   _productName;
    TextView   _msrp;
    TextView   _salePrice;
    TextView   _notification;
    TextView   _time_since;
    TextView   _hot_text;
    TextView   _soldOutLabel;
    
    private JSONObject _product;
    Activity           _activity;
    String             _imageURL;
    Boolean            _isExperience = false;

    UpdateImageDownloader _downloader;
              
    public LiveStreamProductListRow(Context context)
    {
        super(context);
    }

    public LiveStreamProductListRow(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public LiveStreamProductListRow(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void setDownloader(UpdateImageDownloader downloader) {
      _downloader = downloader;
    }

    public void setActivity(Activity activity) {
      _activity = activity;
    }

    public void setProduct (JSONObject product)
    {
        _product = product;
        // Reset before parsing, so a recycled row never keeps the previous product's flag.
        _isExperience = false;
        try{
           Log.d("h","RUE: product "+product.toString(1));
        // getBoolean throws when "experience" is missing. The error is logged and _isExperience
        // stays false.
        _isExperience = product.getBoolean("experience");
        }catch(JSONException je){
           je.printStackTrace();
           Log.d("h","RUE: product error "+je.getMessage());
        }
        Log.d("h","RUE: product "+(_isExperience?"an ex ":"non ex"));
        // Child views are looked up once and cached in fields, because rows are reused across
        // products.
        if (_imageView == null)
        {
            _imageView = (ImageView) findViewById(R.id.live_stream_product_list_row_image_view);
            _soldOutImageView = (ImageView) findViewById(R.id.live_stream_product_list_row_sold_out);
            _soldOutLabel = (TextView) findViewById(R.id.live_stream_product_list_row_size_sold_out);
            _productName = (TextView) findViewById(R.id.live_stream_product_list_row_name);
            _msrp = (TextView) findViewById(R.id.live_stream_product_list_row_msrp);
            _salePrice = (TextView) findViewById(R.id.live_stream_product_list_row_sale_price);
            _time_since = (TextView) findViewById(R.id.live_stream_product_list_row_notification_left);
            _notification = (TextView) findViewById(R.id.live_stream_product_list_row_notification_right);
            _hot_text = (TextView) findViewById(R.id.live_stream_product_list_hot_text);
        }
        
        DisplayMetrics dm = new DisplayMetrics();
        _activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Html.fromHtml renders any markup or entities in the name.
        _productName.setText(Html.fromHtml(_product.optString("name","")));

        _imageURL = "http://203.0.113.10" + _product.optString("imageref","");
        Bitmap bmp = _downloader.getImage(_imageURL, this);
        // Experiences get the wide loader drawable and other products get the standard one, until
        // imageDownloaded supplies the bitmap.
        if (bmp == null) {
            if ( _isExperience )
            {
                _imageView.setImageResource(R.drawable.rll_loader_product_sm_wide);
               Log.d("v","RUE: IMAGE EXPERIENCE");
            }
            else
            {
                _imageView.setImageResource(R.drawable.rll_loader_product_sm);
               Log.d("v","RUE: IMAGE NON EXPERIENCE");
            }
        } else {
           Log.d("v","RUE: IMAGE "+bmp.toString());
            _imageView.setImageBitmap(bmp);
        }
        
        // Time Left Logic
        String notification = "";
        boolean is_hot = false;
        boolean is_sold_out = false;

        // optString returns an empty string when "quantity" is missing, so this block is skipped.
        String remaining = _product.optString("quantity");
        if ( remaining != null && remaining.length() > 0)
        {
            int lowQuant;
            // a zero limit from the product falls back to the default of 5
            int new_quant = Integer.decode(_product.optString("lowInventoryLimit"));;
            if (new_quant == 0)
                lowQuant = 5;
            else
                lowQuant = new_quant;

            // Example: with quantity "3" and lowInventoryLimit "0", lowQuant is 5, and because 0 <
            // 3 < 5 the notice reads "3 Left"; with quantity "0" the sold-out image shows, the
            // sale price is hidden and there is no notice.
            int count = Integer.decode(remaining);
            
            if ( count < lowQuant && count > 0)
               notification = count + " Left";
            _soldOutImageView.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
            _salePrice.setVisibility(count == 0 ? View.INVISIBLE : View.VISIBLE);
        }
        
        
        // The product counts as sold out only when quantity is present and decodes to 0.
        is_sold_out = remaining.length() > 0 && Integer.decode(remaining) == 0;
        // optDouble returns NaN for a missing "matches", and NaN >= 5 is false, so a product with
        // no matches value is never hot.
        is_hot = (_product.optDouble("matches") >= 5) ? true : false;
        _hot_text.setVisibility((!is_sold_out && is_hot) ? View.VISIBLE : View.GONE);
        
        String timeToDisp;
        if (!is_sold_out && !is_hot)
        {
        	long epochTime = _product.optLong("date");
        	
            RueLaLaActivity ruelala = RueLaLaActivity.getMainActivity();
            long offSet = ruelala.getServerTimeOffset();
            long currentEpochTime = System.currentTimeMillis()/1000;
            
            // The difference is treated as milliseconds, and java.sql.Time.toString formats it as
            // hh:mm:ss in the device time zone; with a UTC zone, 125000 gives "00:02:05", so
            // minutes is 2 and seconds is 5, and hours are dropped.
            long dispTime = System.currentTimeMillis() - offSet - epochTime;
            Time tt = new Time(dispTime);
            String ttTime = tt.toString();
            int minutes = Integer.valueOf(ttTime.substring(3, 5));
            int seconds = Integer.valueOf(ttTime.substring(6));
            
            // The minutes take over at one minute or more, and seconds are shown only below a
            // minute; for example, 0 minutes and 45 seconds gives "Purchased 45 seconds ago".
            timeToDisp = "Purchased " +
        				 ((minutes >= 1) ? (minutes + ((minutes >1) ? " minutes ":" minute ")):"") +
        				 ((minutes < 1) ? (seconds + ((seconds > 1)? " seconds ":" second ")):"") + 
        				 "ago";
            _soldOutLabel.setVisibility(View.GONE);
        }
        else if (!is_sold_out && is_hot)
        {
            // Hot items that are not sold out show this fixed text in place of an elapsed time.
            timeToDisp = "This item is selling fast!";
            _soldOutLabel.setVisibility(View.GONE);
        }
        else
        {
        	long epochTime = _product.optLong("date");
        	
            RueLaLaActivity ruelala = RueLaLaActivity.getMainActivity();
            long offSet = ruelala.getServerTimeOffset();
            long currentServerTime = System.currentTimeMillis() - offSet;
            
            // Here the product date is measured against current server time (device time minus
            // offset) before the same hh:mm:ss extraction.
            long dispTime = currentServerTime - epochTime;
            Time tt = new Time(dispTime);
            String ttTime = tt.toString();
            int minutes = Integer.valueOf(ttTime.substring(3, 5));
            int seconds = Integer.valueOf(ttTime.substring(6));
            
            timeToDisp = "Last one purchased " +
        				 ((minutes >= 1) ? (minutes + ((minutes >1) ? " minutes ":" minute ")):"") +
        				 ((minutes < 1) ? (seconds + ((seconds > 1)? " seconds ":" second ")):"") + 
        				 "ago";
            // The size sold-out label is visible only in this sold-out branch.
            _soldOutLabel.setVisibility(View.VISIBLE);
        }

        // setup next line
        String salePrice = (_product.optString("salePrice","100000.00"));
        _salePrice.setText("$" + salePrice);
        
        _time_since.setText(timeToDisp);
        
        // The notice appears only when the low-stock check above set it.
        if ( notification.length() > 0 ) {
            _notification.setText(notification);
            _notification.setVisibility(View.VISIBLE);
        } else {
            _notification.setVisibility(View.GONE);
        }
    }

    @Override
    public void imageDownloaded(ImageDownloader downloader, String URL, Bitmap bmp) {
        // The URL must match exactly, so a late image for a product this row no longer shows is
        // ignored.
        if (_imageURL.equals(URL))
            _downloader.updateImage(_imageView, bmp);
    }
    
}
