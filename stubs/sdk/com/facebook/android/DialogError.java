// Stand-in for the old (v1) Facebook Android SDK (not usable here): only the members this app calls; no network, never signs in.
package com.facebook.android;

public class DialogError extends Exception {
    public DialogError(String message) {
        super(message);
    }
}
