package com.dortavan.common.pages.listeners;

/**
 * Listener for detecting focus changes
 */
public interface FocusChangeListener {

    /**
     * Called without arguments, so implementers must look up the new focus state themselves.
     */
    void onFocusChanged();

}
