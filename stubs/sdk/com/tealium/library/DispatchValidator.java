// Stand-in for the Tealium Android library (not served here): only the members this app calls; no network.
package com.tealium.library;

import com.tealium.internal.data.Dispatch;

/**
 * Decides per dispatch whether it is dropped or held back; by default neither.
 */
public abstract class DispatchValidator {

    protected boolean shouldDrop(Dispatch dispatch) {
        return false;
    }

    protected boolean shouldQueue(Dispatch dispatch, boolean isBatchingEnabled) {
        return isBatchingEnabled;
    }
}
