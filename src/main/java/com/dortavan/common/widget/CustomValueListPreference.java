/*
 * Shows a list preference dialog whose fixed entries are separate radio buttons, with a last row
 * that holds a text field for a free-form value. onPrepareDialogBuilder resets the per-dialog
 * state and installs the adapter, which inflates one row type for fixed entries and another for
 * the last row. Each checked radio button goes through changeSelection, which unchecks the others
 * and stores the entry value at once. onDialogClosed commits the typed text or the entry value on
 * OK, and on cancel it writes back the value held when the dialog opened.
 */
package com.dortavan.common.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dortavan.common.R;

import java.util.ArrayList;

/**
 * A {@link ListPreference} that provides the ability for the use of a custom entry. When the user
 * selects a custom value, the ListPreference will show an EditText to allow custom value input.
 * The last entry of the provided entries array is the custom entry.
 * Both android:entries and android:entryValues are required.
 *
 */
public class CustomValueListPreference extends ListPreference {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Every radio button inflated for the current dialog. The rows share no RadioGroup, so
     * changeSelection walks this list to uncheck the rest.
     */
    private ArrayList<RadioButton> radioButtonList;
    private CustomValueListPreferenceAdapter listAdapter;
    /**
     * The selected row: -1 when the stored value is not among entryValues (a custom value), and
     * entries.length - 1 when the custom row is picked.
     */
    private int clickedDialogEntryIndex;
    private CharSequence[] entries;
    private CharSequence[] entryValues;
    /**
     * Text field of the custom row. It stays null until that row is inflated, and onDialogClosed
     * reads the custom value from it.
     */
    private EditText editText;
    /**
     * The value when the dialog opened, written back on cancel because changeSelection stores
     * selections before OK is pressed.
     */
    private String initialValue;

    /**
     * Default constructor
     *
     * @param context - custom values list preference context
     * @param attributeSet - attribute set of custom list preference
     */
    public CustomValueListPreference(Context context,
                                     AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.radioButtonList = new ArrayList<RadioButton>();
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        entries = getEntries();
        entryValues = getEntryValues();

        // Both arrays are read once per dialog and shared with the adapter and the view holders.
        if (entries == null || entryValues == null) {
            throw new IllegalStateException(
                    "ListPreference requires an entries array and an entryValues array.");
        }

        // Example: with entryValues {"a","b","other"} and stored value "xyz", this gives -1, so
        // the custom row opens checked and prefilled with "xyz".
        clickedDialogEntryIndex = findIndexOfValue(getValue());
        initialValue = getValue();
        // Views from an earlier dialog are dropped, so the list and editText refer only to rows of
        // this one.
        radioButtonList.clear();
        editText = null;
        listAdapter = new CustomValueListPreferenceAdapter(inflater);
        // No item listener is given; each row's own click listener checks its radio button
        // instead.
        builder.setAdapter(listAdapter, null);
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Routing OK through the preference's onClick records the positive button,
                        // so onDialogClosed receives true after the dismiss.
                        CustomValueListPreference.this.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        dialog.dismiss();
                    }
                });

    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        // With index -1 (a preselected custom value), OK takes the custom text if its row was shown,
        // and otherwise keeps the current value.
        if (positiveResult && (clickedDialogEntryIndex >= 0 || editText != null) && entryValues != null) {
            String value;
            // The custom row is the last index. With four entries, index 3 or -1 takes the trimmed
            // text, while index 1 takes entryValues[1].
            if (clickedDialogEntryIndex < 0 || clickedDialogEntryIndex >= (entryValues.length - 1)) {
                value = editText.getText().toString().trim();
            } else {
                value = entryValues[clickedDialogEntryIndex].toString();
            }
            // callChangeListener lets a registered listener veto the new value before it is
            // stored.
            if (callChangeListener(value)) {
                setValue(value);
            }
        } else if (!positiveResult  && callChangeListener(initialValue)) {
            setValue(initialValue);
        }
    }

    /**
     * Changes the index of the selected entry to the provided position.
     * @param pressedRadioButtonId - Position of the Radio button that was selected.
     */
    private void changeSelection(int pressedRadioButtonId) {
        // Ids equal row positions, so every button except the pressed one is cleared.
        for (RadioButton radioButton : radioButtonList) {
            if (radioButton.getId() != pressedRadioButtonId) {
                radioButton.setChecked(false);
            }
        }
        clickedDialogEntryIndex = pressedRadioButtonId;
        // Stores the entry value immediately. For the custom row this is the last entryValue until
        // OK replaces it with the typed text.
        setValueIndex(pressedRadioButtonId);
    }

    private void setEditText(EditText editText) {
        this.editText = editText;
    }

    /**
     * View Holder for normal list rows. (Not the custom entry)
     */
    class NormalViewHolder {
        RadioButton radioButton;
        TextView textView;
        int position;

        NormalViewHolder(View convertView, int position, boolean isPreselected) {
            this.position = position;
            textView = (TextView) convertView.findViewById(R.id.custom_list_view_row_text_view);
            radioButton = (RadioButton) convertView.findViewById(R.id.custom_list_view_row_radio_button);
            textView.setText(entries[position]);
            // The id doubles as the row position that changeSelection receives.
            radioButton.setId(position);
            radioButton.setChecked(isPreselected);
            // Added once per inflated row; rebinding a recycled row in getView does not add it
            // again.
            radioButtonList.add(radioButton);
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                    if (isChecked) {
                        changeSelection(view.getId());
                    }
                }
            });
        }
    }

    /**
     * View holder for custom value list preference entries
     */
    class CustomViewHolder {
        RadioButton radioButton;
        EditText editText;
        int position;

        CustomViewHolder(View convertView, int position, boolean isPreselected) {
            this.position = position;
            editText = (EditText) convertView.findViewById(R.id.custom_list_view_row_edit_text);
            radioButton = (RadioButton) convertView.findViewById(R.id.custom_list_view_row_radio_button);
            // Clearing these window flags lets the EditText in the dialog take focus and bring up
            // the soft keyboard.
            CustomValueListPreference.this.getDialog().getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            if (isPreselected) {
                // Prefills the stored custom value, so pressing OK without editing keeps it,
                // trimmed.
                editText.setText(getValue());
            }
            radioButton.setChecked(isPreselected);
            radioButton.setId(position);
            radioButtonList.add(radioButton);
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                    if (isChecked) {
                        changeSelection(view.getId());
                    }
                }
            });
        }
    }

    /**
     * Adapter for the Android List in the dialog.
     */

    private class CustomValueListPreferenceAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public CustomValueListPreferenceAdapter(LayoutInflater inflater) {
            super();
            this.inflater = inflater;
        }

        @Override
        public int getCount() {
            return entries.length;
        }

        @Override
        public Object getItem(int position) {
            return entries[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // With three entries, positions 0 and 1 are type 0 and position 2 is type 1.
            return position < getCount() - 1 ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are set up once, on first inflation. A recycled fixed row is rebound to its new
            // position; the custom row has its own view type and is only recycled as itself.
            if (convertView == null) {
                // These are final so the click listeners below can capture the holders.
                final NormalViewHolder viewHolder;
                final CustomViewHolder customViewHolder;
                if (position < getCount() - 1) { // Not Editable
                    convertView = inflater.inflate(R.layout.dialog_normal_list_preference, parent, false);
                    viewHolder = new NormalViewHolder(convertView, position,
                            (clickedDialogEntryIndex == position));
                    convertView.setTag(viewHolder);
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            viewHolder.radioButton.setChecked(true);
                        }
                    });
                } else { // Editable
                    convertView = inflater.inflate(R.layout.dialog_custom_list_preference, parent, false);
                    // The custom row starts checked only when the stored value matched no
                    // entryValue.
                    customViewHolder = new CustomViewHolder(convertView, position,
                            (clickedDialogEntryIndex == -1));
                    convertView.setTag(customViewHolder);
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            customViewHolder.radioButton.setChecked(true);
                        }
                    });
                    // Remembers this row's field for onDialogClosed.
                    setEditText(customViewHolder.editText);
                }
                convertView.setClickable(true);
            } else if (convertView.getTag() instanceof NormalViewHolder) {
                // A recycled custom row skips this branch and keeps its text and checked state.
                NormalViewHolder viewHolder = (NormalViewHolder) convertView.getTag();
                viewHolder.position = position;
                viewHolder.textView.setText(entries[position]);
                viewHolder.radioButton.setId(position);
                // Resetting the check state keeps a reused row from showing the previous
                // position's selection.
                viewHolder.radioButton.setChecked(clickedDialogEntryIndex == position);
            }
            return convertView;
        }
    }
}
