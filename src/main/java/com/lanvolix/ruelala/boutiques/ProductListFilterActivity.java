/*
 * Lets the user pick a size filter from facets sent in the launching intent and returns the choice
 * as a ProductFilterConstraint. onCreate reads the current constraint and the "sizes" object of
 * the facets JSON. It then builds an adapter that flattens that object into one list: an
 * "Everything" row, then each category's header row followed by its size rows. Each row's label
 * and constraint sit at the same index in two parallel lists, so a tap returns the constraint for
 * that position as the OK result. The adapter checks the row matching the current constraint and
 * draws header rows larger and less indented.
 */
package com.lanvolix.ruelala.boutiques;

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

public class ProductListFilterActivity extends RLLSimpleBaseActivity implements AdapterView.OnItemClickListener
{
    public final static String FILTER_FACETS_EXTRA = "FilterFacetsExtraKey";
    public final static String FILTER_CONSTRAINT_EXTRA = "FilterConstraintExtraKey";
    public final static String RESULT_FILTER_CONSTRAINT = "ResultFilterConstraintKey";

    FilterOptionsAdapter _filterOptionsAdapter;
    ListView _filterOptionsList;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState, true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.product_list_filter_layout);

        // The adapter calls toString on this constraint for every size row, so this extra must be
        // present.
        ProductFilterConstraint currentConstraint = (ProductFilterConstraint)this.getIntent().getSerializableExtra(FILTER_CONSTRAINT_EXTRA);

        String filterFacetsJSON;
        JSONObject facetsObject = null;
        try {
            filterFacetsJSON = this.getIntent().getStringExtra(FILTER_FACETS_EXTRA);
            JSONObject root = new JSONObject(filterFacetsJSON);
            // The facets are expected in the form {"sizes":{"Shoes":["7","8"]}}: each key of
            // "sizes" is a category mapped to an array of size strings.
            facetsObject = root.getJSONObject("sizes");
        } catch (JSONException e) {
            e.printStackTrace();
            // If the JSON cannot be parsed or has no "sizes" object, the screen closes without
            // setting a result, so the caller receives RESULT_CANCELED. The return stops the
            // adapter and list from being built.
            this.finish();
            return;
        }

        _filterOptionsAdapter = new FilterOptionsAdapter(this, facetsObject, currentConstraint);
        _filterOptionsList = (ListView)findViewById(R.id.product_filter_list);
        _filterOptionsList.setAdapter(_filterOptionsAdapter);
        _filterOptionsList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        Intent result = new Intent();
        // Returns the same constraint type that FILTER_CONSTRAINT_EXTRA is read as, so the caller
        // can pass the result back in on the next launch.
        result.putExtra(RESULT_FILTER_CONSTRAINT, _filterOptionsAdapter.getConstraintItem(position));
        setResult(RESULT_OK, result);
        finish();
    }

    class FilterOptionsAdapter extends ArrayAdapter<String>
    {
        static final String ONE_SIZE = "One Size";

        /**
         * Parallel to _filterKeys: index i holds the constraint for the row labelled
         * _filterKeys.get(i).
         */
        ArrayList<ProductFilterConstraint> _filterOptions;
        ArrayList<String> _filterKeys;
        /**
         * Stays -1 when no row matches the current constraint, and then no check mark is shown.
         */
        int _currentSelectedIndex = -1;

        public FilterOptionsAdapter(Context context, JSONObject categoriesJSON, ProductFilterConstraint currentConstraint)
        {
            super(context, 0);

            // This is only a capacity hint; both lists grow past it as needed.
            int totalCount = (categoriesJSON.length() + categoriesJSON.length());
            _filterKeys = new ArrayList<String>(totalCount+1);
            _filterOptions = new ArrayList<ProductFilterConstraint>(totalCount);

            // Row 0 is always "Everything", backed by a constraint from the no-argument
            // constructor.
            _filterKeys.add(0, "Everything");
            ProductFilterConstraint everythingConstraint = new ProductFilterConstraint();
            _filterOptions.add(0, everythingConstraint);

            Iterator<String> categoryKeys = categoriesJSON.keys();
            while (categoryKeys.hasNext())
            {
                String category = categoryKeys.next();
                // Category header row: the category name with a null size.
                ProductFilterConstraint categoryConstraint = new ProductFilterConstraint(category, null);
                _filterKeys.add(category);
                _filterOptions.add(categoryConstraint);

                JSONArray sizeValues = categoriesJSON.optJSONArray(category);
                int sizeValuesCount = sizeValues.length();
                for (int i = 0; i < sizeValuesCount; ++i)
                {
                    String sizeValue = sizeValues.optString(i);
                    // Null entries add neither a label nor a constraint. Example:
                    // {"Shoes":["7",null,"8"]} gives Everything, Shoes, 7, 8 at positions 0 to 3.
                    if (!sizeValues.isNull(i))
                    {
                        ProductFilterConstraint constraint = new ProductFilterConstraint(category, sizeValue);
                        _filterKeys.add(sizeValue);
                        _filterOptions.add(constraint);
                        // Only size rows are tested, so "Everything" and header rows never get the
                        // check mark. Constraints match by equal toString output, and if several
                        // rows match, the last one wins.
                        if (constraint.toString().equals(currentConstraint.toString()))
                        {
                            _currentSelectedIndex = _filterKeys.size()-1;
                        }
                    }
                }
            }
        }

        @Override
        public boolean hasStableIds() {
            // Ids are row positions, and they stay stable because both lists are fixed once the
            // constructor finishes.
            return true;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public String getItem(int position) {
            return _filterKeys.get(position);
        }

        public ProductFilterConstraint getConstraintItem(int position)
        {
            return _filterOptions.get(position);
        }

        @Override
        public int getCount() {
            return _filterKeys.size();
        }

        public boolean isCurrentConstraint(int position)
        {
            return (_currentSelectedIndex == position);
        }

        public boolean isItemCategoryHeader(int position)
        {
            ProductFilterConstraint constraint = _filterOptions.get(position);
            // A row counts as a header when its constraint's size equals this marker string; size
            // rows carry real size values and fail the test.
            boolean isCategoryHeader = (constraint.getSize().equals("RUELALA_ALL_FILTER_OPTION"));
            return isCategoryHeader;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            RelativeLayout layout = (RelativeLayout)convertView;
            if (layout == null)
            {
                LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                layout = (RelativeLayout)inflater.inflate(R.layout.product_list_filter_row_layout, null);
            }

            TextView textView = (TextView)layout.findViewById(R.id.product_list_filter_row_text);

            ImageView imageView = (ImageView)layout.findViewById(R.id.product_list_filter_checkbox);
            imageView.setVisibility(isCurrentConstraint(position) ? View.VISIBLE : View.GONE);

            // _filterOptionsAdapter is the activity field that onCreate sets to this same adapter,
            // so these calls read this adapter's own lists.
            String itemName = _filterOptionsAdapter.getItem(position);
            if (_filterOptionsAdapter.isItemCategoryHeader(position))
            {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                // Padding is in pixels. Size rows get a 20px left inset so they appear indented
                // under their header.
                textView.setPadding(5, 5, 5, 5);
            }
            else
            {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                textView.setPadding(20, 5, 5, 5);
            }
            textView.setText(itemName);

            return layout;
        }
    }
}
