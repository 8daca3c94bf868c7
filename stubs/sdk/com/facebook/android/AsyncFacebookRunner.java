// Stand-in for the old (v1) Facebook Android SDK (not usable here): only the members this app calls; no network, never signs in.
package com.facebook.android;

public class AsyncFacebookRunner {

    private final Facebook facebook;

    public AsyncFacebookRunner(Facebook facebook) {
        this.facebook = facebook;
    }
}
