/*
 * Lets the user choose a size filter for the product list and returns that choice to the activity
 * that started this one. onCreate reads the active constraint and a JSON facet string from the
 * launching intent, then takes the facet's "sizes" object and builds a FilterOptionsAdapter from
 * it. If that JSON cannot be parsed or has no "sizes" object, the activity closes without setting
 * a result. The adapter keeps display labels and constraint objects at matching positions, so
 * onItemClick turns the tapped position into a constraint and returns it with RESULT_OK.
 */
package com.lanvolix.ruelala.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.RLLSimpleBaseActivity;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveStreamProductListFilterActivity extends RLLSimpleBaseActivity implements AdapterView.OnItemClickListener
{
    /**
     * Intent extra key under which the chosen constraint is sent back to the caller.
     */
    public static final String RESULT_FILTER_CONSTRAINT = "ResultFilterConstraintKey";

    /**
     * Keys the caller uses for its inputs: the active constraint as a Serializable, and the facet
     * JSON as a string.
     */
    public static final String FILTER_CONSTRAINT_EXTRA  = "FilterConstraintExtraKey";
    public static final String FILTER_FACETS_EXTRA      = "FilterFacetsExtraKey";
    
    ListView                   _filterOptionsList;
    FilterOptionsAdapter       _filterOptionsAdapter;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState, true);
        
        // turn off the window's title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        // This follows requestWindowFeature because Android throws if a window feature is
        // requested after content has been set.
        setContentView(R.layout.product_list_filter_layout);
        
        // The active constraint is used only to decide which row shows the check mark.
        LiveStreamProductFilterConstraint currentConstraint = (LiveStreamProductFilterConstraint) getIntent().getSerializableExtra(FILTER_CONSTRAINT_EXTRA);
        
        JSONObject sizeFacets = null;
        try
        {
            JSONObject facetJSON = new JSONObject (getIntent().getStringExtra(FILTER_FACETS_EXTRA));
            // The "sizes" object maps each category name to an array of size strings;
            // getJSONObject throws if it is absent, which sends control to the catch.
            sizeFacets = facetJSON.getJSONObject("sizes");
        }
        catch (JSONException exc)
        {
            exc.printStackTrace();
            // With no facets there is nothing to list, so the activity closes without calling
            // setResult and the caller receives RESULT_CANCELED.
            finish();
            return;
        }
        
        _filterOptionsAdapter = new FilterOptionsAdapter(this, sizeFacets, currentConstraint);
        _filterOptionsList = (ListView) findViewById(R.id.product_filter_list);
        _filterOptionsList.setAdapter(_filterOptionsAdapter);
        _filterOptionsList.setOnItemClickListener(this);
    }

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
        Intent intent = new Intent ();
        // The position indexes straight into the adapter's constraint list, so row 0 returns the
        // default "Everything" constraint.
        intent.putExtra(RESULT_FILTER_CONSTRAINT, _filterOptionsAdapter.getConstraintItem(position));
        
        setResult(RESULT_OK, intent);
        finish();
	}
	
	
	/**
	 * Backs the list with labels in _filterKeys and constraints in _filterOptions; every add pairs
	 * one entry in each list, so index i in one list always matches index i in the other.
	 */
	class FilterOptionsAdapter extends ArrayAdapter <String>
	{
	    ArrayList <String> _filterKeys;
	    ArrayList <LiveStreamProductFilterConstraint> _filterOptions;
        
        /**
         * Only size rows are compared with the current constraint, so the Everything row and
         * category rows never get the check mark.
         */
        int _currentSelectedIndex = -1;  // -1 means "none selected"
        
        static final String ONE_SIZE = "One Size";
	    
	    public FilterOptionsAdapter (Context context, JSONObject categoriesJSON, LiveStreamProductFilterConstraint currentConstraint)
	    {
	        // Resource id 0 is passed because getView inflates its own row layout and the count
	        // and item methods read the two lists, leaving ArrayAdapter's own storage empty.
	        super (context, 0);
	        
	        // This sets only the starting capacity; the lists grow past it when categories hold
	        // many sizes.
	        int totalCount = categoriesJSON.length() + categoriesJSON.length();
	        _filterKeys    = new ArrayList<String> (totalCount + 1);
	        _filterOptions = new ArrayList<LiveStreamProductFilterConstraint>  (totalCount);
	        	        
	        _filterKeys.add(0, "Everything");
	        LiveStreamProductFilterConstraint constraint = new LiveStreamProductFilterConstraint();
	        _filterOptions.add(0, constraint);
	        
	        // Categories follow JSONObject key order, and each adds a header row followed by one
	        // row per non-null size; for example, {"Shoes":["7","8"],"Tops":["S"]} yields
	        // Everything, Shoes, 7, 8, Tops, S at positions 0 to 5.
	        Iterator <String> categories = categoriesJSON.keys();
	        while (categories.hasNext())
	        {
	            String category = categories.next();
	            // A null size makes this the constraint for the whole category.
	            LiveStreamProductFilterConstraint categoryConstraint = new LiveStreamProductFilterConstraint (category, null);
	            
	            _filterKeys.add(category);
	            _filterOptions.add(categoryConstraint);
	            	            
	            JSONArray sizesJSON = categoriesJSON.optJSONArray(category);
	            int sizeCount = sizesJSON.length();
	            for (int i = 0; i < sizeCount; i++)
	            {
	                String size = sizesJSON.optString(i);
	                // Null array entries are skipped, so they produce no row and no constraint.
	                if (!sizesJSON.isNull(i))
	                {
	                    LiveStreamProductFilterConstraint sizeConstraint = new LiveStreamProductFilterConstraint (category, size);
	                    _filterKeys.add(size);
	                    _filterOptions.add(sizeConstraint);
	                    
	                    // Note:  this relies on LiveStreamProductFilterConstraint.toString() giving
	                    //        a consistent result based on its contents.
	                    if (sizeConstraint.toString().equals(currentConstraint.toString()))
	                        _currentSelectedIndex = _filterKeys.size() - 1;
	                }
	            }
	        }
	    }
	    
        @Override
        public int getCount()
        {
            // Counts from _filterKeys, which includes the Everything row.
            return _filterKeys.size();
        }

        @Override
        public boolean hasStableIds()
        {
            // Ids are stable because both lists are filled once in the constructor and never
            // change afterwards.
            return true;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public String getItem(int position)
        {
            return _filterKeys.get(position);
        }
        
        public LiveStreamProductFilterConstraint getConstraintItem (int position)
        {
            return _filterOptions.get(position);
        }
        
        public boolean isCurrentConstraint (int position)
        {
            return _currentSelectedIndex == position;
        }

        /**
         * Chooses header styling by comparing the constraint's size with the
         * "RUELALA_ALL_FILTER_OPTION" sentinel; what getSize returns is up to
         * LiveStreamProductFilterConstraint.
         */
        public boolean isItemCategoryHeader (int position)
        {
            LiveStreamProductFilterConstraint constraint = _filterOptions.get(position);
            return constraint.getSize().equals("RUELALA_ALL_FILTER_OPTION");
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            RelativeLayout row = (RelativeLayout) convertView;
            
            // A recycled row is reused as it is; only a new row is inflated.
            if (row == null)
            {
                LayoutInflater inflater = (LayoutInflater) getSystemService (Context.LAYOUT_INFLATER_SERVICE);
                row = (RelativeLayout) inflater.inflate(R.layout.product_list_filter_row_layout, null);
            }
            
            TextView text = (TextView) row.findViewById(R.id.product_list_filter_row_text);
            
            ImageView selectImage = (ImageView) row.findViewById(R.id.product_list_filter_checkbox);
            // Visibility is set on every call, because a recycled row still carries the check mark
            // state of its earlier position.
            selectImage.setVisibility(isCurrentConstraint(position) ? View.VISIBLE : View.GONE);
                                    
            // Reads through the outer activity's adapter field, which holds this same adapter.
            String textString = LiveStreamProductListFilterActivity.this._filterOptionsAdapter.getItem(position);
            if (LiveStreamProductListFilterActivity.this._filterOptionsAdapter.isItemCategoryHeader(position))
            {
                // Headers use 20sp text with 5px padding, and the other rows use 16sp text
                // indented to 20px; setPadding takes pixels.
                text.setTextSize (TypedValue.COMPLEX_UNIT_SP, 20.0f);
                text.setPadding   (5, 5, 5, 5);
            }
            else
            {
                text.setTextSize (TypedValue.COMPLEX_UNIT_SP, 16.0f);
                text.setPadding(20, 5, 5, 5);            	
            }
            text.setText(textString);
            
            return row;
        }
	}
}
