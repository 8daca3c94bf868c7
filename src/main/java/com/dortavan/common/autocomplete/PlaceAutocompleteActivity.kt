/*
 * Lets a fragment's address form look up a place by name and get back its place id. The
 * companion's startActivity launches it for a result. Each change of the search text calls the
 * view model's search, and the LiveData result replaces the adapter's prediction list. A row tap
 * or a back press sets a result code before finish.
 */
package com.dortavan.common.autocomplete

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.lanvolix.ruelala.data.ApiResult
import com.lanvolix.ruelala.databinding.ActivityPlaceAutocompleteBinding
import com.lanvolix.ruelala.databinding.ItemAutocompleteManualEntryBinding
import com.lanvolix.ruelala.databinding.ItemAutocompletePredictionBinding
import com.dortavan.common.R

/**
 * Address search for the address forms. As the member types, the Places predictions for the text
 * are listed; picking one finishes with RESULT_OK and the place id in PLACE_ID, and the last row,
 * always shown, finishes with RESULT_ENTER_MANUALLY so the form is filled in by hand. Back
 * finishes with RESULT_CANCELED.
 */
class PlaceAutocompleteActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPlaceAutocompleteBinding
    /**
     * Created with the activity and attached in onCreate. Being an inner class, it calls the
     * activity's selection methods directly.
     */
    private val adapter = PredictionAdapter()

    /**
     * The factory builds the view model around a Places client made from this activity. by
     * viewModels creates it lazily, here on its first access in onCreate, and keeps it across
     * configuration changes.
     */
    private val viewModel: PlaceAutocompleteViewModel by viewModels {
        object : ViewModelProvider.NewInstanceFactory() {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return PlaceAutocompleteViewModel(Places.createClient(this@PlaceAutocompleteActivity)) as T
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlaceAutocompleteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.placeAutocompleteToolbar.setNavigationOnClickListener { cancel() }
        binding.placeAutocompleteList.layoutManager = LinearLayoutManager(this)
        binding.placeAutocompleteList.adapter = adapter

        // Each result swaps in a whole new prediction list, so rows from an older search never mix
        // with the new ones.
        viewModel.searchResults().observe(this) { result ->
            // A failed search leaves only the manual-entry row.
            adapter.predictions = if (result is ApiResult.Success) result.data else emptyList()
        }

        binding.placeAutocompleteSearchBar.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Only the text after the change is searched.
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Searched from afterTextChanged.
            }

            override fun afterTextChanged(s: Editable?) {
                // Cleared or blank text empties the list at once instead of searching, so only the
                // manual-entry row is left.
                if (s.isNullOrBlank()) {
                    adapter.predictions = emptyList()
                } else {
                    viewModel.search(s.toString())
                }
            }
        })
        binding.placeAutocompleteSearchBar.requestFocus()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        cancel()
    }

    private fun cancel() {
        // RESULT_CANCELED carries no intent, so the caller has no place id to read.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun onPredictionSelected(prediction: AutocompletePrediction) {
        // Only this path sets RESULT_OK, and the caller reads the id back from the PLACE_ID extra.
        setResult(Activity.RESULT_OK, Intent().putExtra(PLACE_ID, prediction.placeId))
        finish()
    }

    private fun onEnterManuallySelected() {
        // A code of its own lets the caller tell manual entry apart from a cancel.
        setResult(RESULT_ENTER_MANUALLY)
        finish()
    }

    /**
     * The predictions, then one row to enter the address by hand.
     */
    private inner class PredictionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var predictions: List<AutocompletePrediction> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        /**
         * This is one more than the predictions, for the trailing manual-entry row. With 3
         * predictions the count is 4; with none it is 1.
         */
        override fun getItemCount(): Int = predictions.size + 1

        /**
         * Any position at or past predictions.size is the manual-entry row. With 3 predictions,
         * positions 0 to 2 are predictions and 3 is manual entry.
         */
        override fun getItemViewType(position: Int): Int =
            if (position < predictions.size) VIEW_TYPE_PREDICTION else VIEW_TYPE_MANUAL_ENTRY

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == VIEW_TYPE_PREDICTION) {
                PredictionViewHolder(ItemAutocompletePredictionBinding.inflate(inflater, parent, false))
            } else {
                ManualEntryViewHolder(ItemAutocompleteManualEntryBinding.inflate(inflater, parent, false))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Click listeners are set on every bind, so a recycled row always selects the
            // prediction it now shows.
            when (holder) {
                is PredictionViewHolder -> {
                    val prediction = predictions[position]
                    // A null style argument returns the text without highlighting the matched
                    // part.
                    holder.binding.autocompletePredictionText1.text = prediction.getPrimaryText(null)
                    holder.binding.autocompletePredictionText2.text = prediction.getSecondaryText(null)
                    holder.binding.root.setOnClickListener { onPredictionSelected(prediction) }
                }
                is ManualEntryViewHolder -> {
                    holder.binding.enterManuallyButton.setText(R.string.label_add_new_address)
                    holder.binding.enterManuallyButton.setOnClickListener { onEnterManuallySelected() }
                }
            }
        }
    }

    private class PredictionViewHolder(val binding: ItemAutocompletePredictionBinding) : RecyclerView.ViewHolder(binding.root)

    private class ManualEntryViewHolder(val binding: ItemAutocompleteManualEntryBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        const val CUSTOM_AUTOCOMPLETE_REQUEST_CODE = 4301
        const val PLACE_ID = "place_id"
        /**
         * RESULT_FIRST_USER plus one differs from both RESULT_OK and RESULT_CANCELED, so the three
         * outcomes cannot be confused.
         */
        const val RESULT_ENTER_MANUALLY = Activity.RESULT_FIRST_USER + 1

        private const val VIEW_TYPE_PREDICTION = 0
        private const val VIEW_TYPE_MANUAL_ENTRY = 1

        /**
         * Opens the search for the fragment, which gets the outcome in onActivityResult under
         * CUSTOM_AUTOCOMPLETE_REQUEST_CODE.
         */
        @Suppress("DEPRECATION")
        fun startActivity(fragment: Fragment) {
            fragment.startActivityForResult(
                Intent(fragment.requireContext(), PlaceAutocompleteActivity::class.java),
                CUSTOM_AUTOCOMPLETE_REQUEST_CODE
            )
        }
    }
}
