package com.lanvolix.ruelala.lib.widget

/**
 * Listener interface used by our sub-classed Spinner widget
 * to report taps back to the activity/fragment
 */
interface SpinnerControlListener  {
    /**
     * Called once per single tap, on finger lift, before the spinner handles that event itself.
     */
    fun spinnerControlTapped()
}
