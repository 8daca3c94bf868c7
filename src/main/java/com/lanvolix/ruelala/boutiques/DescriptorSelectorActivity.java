/*
 * Shows a list of product descriptors passed in by Intent and returns the one the user picks.
 * onCreate reads the extras, sets the title, wires an optional reference chart button, and builds
 * an adapter that decides once whether to show prices. Each row is a DescriptorSelectorRow.
 * Tapping an available descriptor finishes with RESULT_OK carrying that descriptor and the
 * selector name, and the chart button opens the chart HTML in WebViewActivity.
 */
package com.lanvolix.ruelala.boutiques;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.RLLSimpleBaseListActivity;
import com.lanvolix.ruelala.classes.ProductDescriptor;
import com.lanvolix.ruelala.classes.WebViewActivity;

import java.util.ArrayList;

public class DescriptorSelectorActivity extends RLLSimpleBaseListActivity implements View.OnClickListener
{
	ArrayList<ProductDescriptor> _descriptors;
	ProductDescriptorListAdapter _adapter = null;
	String _selectorName = null;
	String _referenceChartHTML  = null;
	
	View _referenceButton = null;
	// --------------------------------------------------
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// The no-title feature must be requested before setContentView, because Android rejects it
		// afterwards.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.descriptor_selector_list_layout);
		
		_referenceButton = findViewById(R.id.descriptor_selector_reference_chart_image);
		
		TextView title = (TextView)findViewById(R.id.descriptor_selector_title_text);
		
		Intent intent = getIntent();
		_selectorName = intent.getStringExtra("selector"); 
		_descriptors = intent.getParcelableArrayListExtra("descriptors");
		_referenceChartHTML = intent.getStringExtra("referenceChart");
		// Prices may be shown unless the caller passes false, and the adapter still hides them
		// when all prices match.
		boolean showPrices = intent.getBooleanExtra("showPrices", true);
		
		String titleText = intent.getStringExtra("title");
		// Checks the view, not the text, so a layout without the title view just skips the title.
		if( title != null ) { 
			title.setText(titleText);
		}

		// The chart button works only when chart HTML was passed and does not contain the NOCHART
		// marker. Otherwise it is made invisible, which keeps its layout space.
		if(_referenceChartHTML != null && !_referenceChartHTML.contains("<!-- NOCHART -->"))
		{
			_referenceButton.setOnClickListener(this);
		}
		else
		{
			_referenceButton.setVisibility(View.INVISIBLE);
		}
		
		_adapter = new DescriptorSelectorActivity.ProductDescriptorListAdapter(this, 0, _descriptors, this, showPrices);
		setListAdapter(_adapter);
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		
		 // position indexes the same list the adapter shows. A click on an unavailable descriptor
		 // does nothing and the activity stays open.
		 ProductDescriptor selectedDescriptor = _descriptors.get(position);
		 if( selectedDescriptor.isAvailable() ) 
		 { 
			 Intent result = new Intent();
             // The selector name is sent back so the caller can tell which selector this result
             // answers.
             result.putExtra("selector", _selectorName);
             result.putExtra("selectedDescriptor", selectedDescriptor);
             setResult(RESULT_OK, result);
             finish();
		 }
		 
	}
	
	// --------------------------------------------------    
    public class ProductDescriptorListAdapter extends ArrayAdapter<ProductDescriptor> {

            ArrayList<ProductDescriptor> _descriptors = null;
            boolean _showPrices = false;

            public ProductDescriptorListAdapter(Context context, int textViewResourceId,ArrayList<ProductDescriptor> objects, Activity activity, boolean showPrice) {
                
                    super(context, textViewResourceId, objects);
                    _descriptors = objects;
                    
                    // prices are only shown when they differ between descriptors
                    double lastPrice = 0.0;
            		// With an empty list, lastPrice stays 0, the loop never runs and prices stay
            		// hidden.
            		if( _descriptors.size() > 0 ) {
            			lastPrice =  _descriptors.get(0).getPrice();
            		}

            		for( ProductDescriptor descriptor:_descriptors )
            		{
            			double price = descriptor.getPrice();
            			// Each price is compared with the one before it, and the first with
            			// itself. Prices 10, 10, 12 turn _showPrices on at the third item, while
            			// 10, 10, 10 leave it off. A false showPrice keeps it off in every case.
            			if( (lastPrice != price) && showPrice ) 
            			{
            				_showPrices = true;
            			}
            			lastPrice = price;
            		}
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) 
            {
                    View v = convertView;
                    if (v == null) 
                    {
                            // New rows are inflated without a parent. The layout root must be a
                            // DescriptorSelectorRow for the casts below to hold.
                            LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            v = (DescriptorSelectorRow)vi.inflate(R.layout.descriptor_selector_row_layout, null);
                    }

                    final ProductDescriptor descriptor = _descriptors.get(position);
                    
                    ((DescriptorSelectorRow)v).setDescriptor(descriptor);
                    ((DescriptorSelectorRow)v).setShouldShowPrice(_showPrices);

                    return v;
            }
    }



	@Override
	public void onClick(View v)
	{
		// The activity listens for clicks only from the reference button, so an identity check is
		// enough.
		if( v == _referenceButton )
		{
			Intent intent = new Intent(this, WebViewActivity.class);
        	intent.putExtra("title", "Size Chart");
        	intent.putExtra("html", _referenceChartHTML);
        	intent.putExtra("htmlRoot", "http://203.0.113.40");
        	startActivity(intent);
		}
	}

    
}
