package com.lanvolix.ruelala;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;

/**
 * Manages two Spinner view components for selecting month and year.
 * Useful for example when selecting a Credit Card expiration date.
 * 
 */
public class MonthYearSelectionView extends RelativeLayout {
	/**
	 * A listener to handle when selections have changed.
	 */
	public interface OnSelectionChangedListener {
		void onMonthSelectionChanged(MonthYearSelectionView monthYearSelectionView, String value, int index);
		void onYearSelectionChanged(MonthYearSelectionView monthYearSelectionView, String value, int index);
	}
	/**
	 * Years offered run from BASE_YEAR to BASE_YEAR + YEAR_COUNT - 1, which is 2010 to 2020 (11
	 * entries).
	 */
	private static final int YEAR_COUNT = 11;
	private static final int BASE_YEAR = 2010;
	Spinner _monthSpinner;
	Spinner _yearSpinner;
	OnSelectionChangedListener _listener;

	/**
	 * Construct with the required context.
	 * 
	 * @param context
	 */
	public MonthYearSelectionView(Context context) {
		super(context);
	}

	/**
	 * Construct from XML.
	 * 
	 * @param context
	 * @param attrs
	 */
	public MonthYearSelectionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Construct from XML.
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public MonthYearSelectionView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Initializes the Views from XML.  Intended to be called by the XML parser.
	 */
	@Override
	protected void onFinishInflate() {
		// Child views exist only once inflation has finished, so the spinners are looked up here
		// rather than in the constructors. Until then the getters and setters see null spinners.
		this._monthSpinner = (Spinner) this.findViewById(R.id.month_spinner_component);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this.getContext(), 
				R.array.months,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this._monthSpinner.setAdapter(adapter);
		this._monthSpinner.setSelection(0);

		this._yearSpinner = (Spinner) this.findViewById(R.id.year_spinner_component);
		// The year list is built in code as "2010", "2011", ... "2020".
		ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this.getContext(),
			 android.R.layout.simple_spinner_item,
			 generateValuesArray(BASE_YEAR, YEAR_COUNT));
		adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this._yearSpinner.setAdapter(adapter2);
		// Index 1 preselects the second year, 2011.
		this._yearSpinner.setSelection(1);
	}

	/**
	 * Set the delegate responsible for handling selection changes.
	 * @param listener
	 */
	public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
		this._listener = listener;
	}

	/**
	 * Gets the selected month from the month spinner.
	 * @return
	 */
	public String getSelectedMonthValue() {
		return (String) this._monthSpinner.getSelectedItem();
	}
	
	/**
	 * Gets the 0-based index of the selected month in the month spinner.
	 * @return
	 */
	public int getSelectedMonthIndex() {
		return this._monthSpinner.getSelectedItemPosition();
	}

	/**
	 * Sets the selected month.
	 * @param idx
	 */
	public void setSelectedMonthIndex(int idx){
		this._monthSpinner.setSelection(idx);
	}
	
	/**
	 * Gets the selected year from the year spinner.
	 * @return
	 */
	public String getSelectedYearValue() {
		// Items are the strings built by generateValuesArray, so the cast to String holds.
		return (String) this._yearSpinner.getSelectedItem();
	}

	/**
	 * Gets the 0-based index of the selected year in the year spinner.
	 * @return
	 */
	public int getSelectedYearIndex() {
		return this._yearSpinner.getSelectedItemPosition();
	}

	/**
	 * Sets the selected year.
	 * @param idx
	 */
	public void setSelectedYearIndex(int idx) {
		this._yearSpinner.setSelection(idx);
	}

	/**
	 * Sets the selected year to an absolute value.  Years outside 2010-2020 are ignored.
	 *  
	 * @param year
	 */
	public void setSelectedYear(int year){
		// Bounds are 2010 to 2020 inclusive; other years leave the current selection unchanged.
		// For example, 2013 selects index 3.
		if (year >= BASE_YEAR && year <= (BASE_YEAR+YEAR_COUNT-1)){
			setSelectedYearIndex(year - BASE_YEAR);
		}
	}
	
	/**
	 * Gets the composition of the selected month and year.
	 * @return A "&lt;selected month 1-12,no zero padding&gt;/&lt;selected year 2010-2020&gt;" string that represents the spinner selections.
	 */
	public String getCompoundDateValue(){
		// The month index is 0-based, the displayed month is 1-based
		return String.format("%s/%s", String.valueOf(getSelectedMonthIndex()+1), this.getSelectedYearValue());
	}
	
	/**
	 * Builds a string[] of the supplied length, starting at year and enumerating by 1
	 * @param year
	 * @param count
	 * @return
	 */
	private String[] generateValuesArray(int year, int count){
		// Example: year 2010 with count 11 gives "2010" through "2020".
		String[] result = new String[count];
		for (int i = 0; i < result.length; i++){
			result[i] = String.valueOf(year+i);
		}
		
		return result;
	}
}
