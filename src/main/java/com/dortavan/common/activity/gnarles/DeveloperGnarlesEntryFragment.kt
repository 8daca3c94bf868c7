package com.dortavan.common.activity.gnarles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.dortavan.common.databinding.DeveloperGnarlesProxyDetailFragmentBinding

import org.json.JSONObject

class DeveloperGnarlesEntryFragment: Fragment {

    val entry: String?
    private val isJson: Boolean
    private lateinit var binding: DeveloperGnarlesProxyDetailFragmentBinding

    constructor(entry: String?, isJson: Boolean = false) {
        this.entry = entry
        this.isJson = isJson
    }

    // region LIFECYCLE EVENT OVERRIDES

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DeveloperGnarlesProxyDetailFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val fragmentContent = entry
        // A null entry leaves the TextView as inflated.
        if (fragmentContent != null) {
            // Only JSON objects are reformatted; arrays and other text are shown as given. Text
            // starting with { that is not valid JSON makes the JSONObject constructor throw.
            if (isJson && fragmentContent.startsWith("{", true)) {
                // An indent of 2 puts each nested key two more spaces in, e.g. {"a":{"b":1}}
                // becomes three indented levels over five lines.
                binding.fragmentContent.text = JSONObject(fragmentContent).toString(2)
            }
            else {
                binding.fragmentContent.text = fragmentContent
            }
        }
    }

    // endregion LIFECYCLE EVENT OVERRIDES

    // region MODELS + UTILITY CLASSES

    companion object {
        /**
         * @param entry A string that will be rendered into a TextView within the fragment
         * @param isJson To handle cases where the entry String is supposed to be JSON, developer
         * has the option to pass in a true/false to ensure the content gets reformatted to a
         * human-readable arrangement
         *
         * @return a reference a DeveloperGnarlesEntryFragment instance configured with the
         * entry and if necessary the isJson flag.
         ***/
        fun newInstance(entry: String?, isJson: Boolean = false) = DeveloperGnarlesEntryFragment(entry, isJson)
    }

    // endregion MODELS + UTILITY CLASSES
}
