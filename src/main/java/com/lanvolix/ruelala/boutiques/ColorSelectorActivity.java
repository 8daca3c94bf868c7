/*
 * Lets the user pick one product color from a list passed in the starting intent under "colors".
 * Each ProductColor is shown as a ColorSelectorRow. Tapping an available color returns it to the
 * caller as the "selectedColor" extra with RESULT_OK and closes the screen. Taps on unavailable
 * colors are ignored and the screen stays open.
 */
package com.lanvolix.ruelala.boutiques;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.RLLSimpleBaseListActivity;
import com.lanvolix.ruelala.classes.ProductColor;

import java.util.ArrayList;

public class ColorSelectorActivity extends RLLSimpleBaseListActivity {

	ArrayList<ProductColor> _colors;
	ProductColorListAdapter _adapter = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);

	    // Create the layout.
	    setContentView(R.layout.color_selector_list_layout);
	    
	    Intent intent = getIntent();
	    // The same list backs both the adapter and the click lookup, so list positions line up.
	    _colors = intent.getParcelableArrayListExtra("colors");
	    
	    // Initialize the list adapter
	    _adapter = new ProductColorListAdapter(this,0, _colors, this);
	    setListAdapter(_adapter);
	    
	    setTitle("Select a Color");
	}		
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		ProductColor selectedColor = _colors.get(position);
		// The caller gets RESULT_OK only for an available color; other taps set no result here.
		if (selectedColor.isAvailable()) {
			// Set the selected color and finish
		    Intent result = new Intent();
		    result.putExtra("selectedColor",selectedColor);
			setResult(RESULT_OK, result);
			finish();
		}
	}
    // ---------------------------------------------------------------------
	// ---------------------------------------------------------------------
	public class ProductColorListAdapter extends ArrayAdapter<ProductColor> {
		
		ArrayList<ProductColor> _colors = null;
		
		public ProductColorListAdapter(
	            Context context, 
	            int textViewResourceId, 
	            ArrayList<ProductColor> objects,
	            Activity activity) {
			super(context, textViewResourceId, objects);

			_colors = objects;
		}
	    
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	            // Get a View to display for the data at the specified position in the data set.
	    		ColorSelectorRow v = (ColorSelectorRow)convertView;
	    		// A new row is inflated only when there is no view to reuse; recycled rows are
	    		// just given the new color.
	    		if (v == null) {
	    			// getSystemService here is the enclosing activity's method.
	    			LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    v = (ColorSelectorRow)vi.inflate(R.layout.color_selector_row_layout, null);
	            }
	            
	            ProductColor color = _colors.get(position);
	            
	            v.setColor(color);
	            
	            return v;
	    }		
	}

	
}
