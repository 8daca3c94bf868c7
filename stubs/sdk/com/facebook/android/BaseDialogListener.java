// Stand-in for the old (v1) Facebook Android SDK (not usable here): only the members this app calls; no network, never signs in.
package com.facebook.android;

/**
 * Leaves only onComplete to the subclass; errors and cancel are ignored.
 */
public abstract class BaseDialogListener implements Facebook.DialogListener {

    @Override
    public void onFacebookError(FacebookError e) {
    }

    @Override
    public void onError(DialogError e) {
    }

    @Override
    public void onCancel() {
    }
}
