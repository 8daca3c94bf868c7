package com.dortavan.common.lib.listeners

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Text watcher for a search field that reports the query only once typing has paused for
 * DEBOUNCE_PERIOD_MS: each change cancels the report still waiting for the previous one. Reports
 * run on the main thread in the lifecycle's scope, so none arrives after it is destroyed.
 */
class DebouncingQueryListener(
    lifecycle: Lifecycle,
    private val onDebouncingQueryTextChange: (String?) -> Unit
) : TextWatcher {

    private val coroutineScope = lifecycle.coroutineScope
    private var searchJob: Job? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Only the text after a change is reported.
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Reported from afterTextChanged, once the editable holds the change.
    }

    override fun afterTextChanged(s: Editable?) {
        val query = s?.toString()
        searchJob?.cancel()
        searchJob = coroutineScope.launch {
            delay(DEBOUNCE_PERIOD_MS)
            onDebouncingQueryTextChange(query)
        }
    }

    companion object {
        private const val DEBOUNCE_PERIOD_MS = 300L
    }
}
