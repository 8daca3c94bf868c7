// Stand-in for the Iterable Android SDK (not served here): only the members this app calls; no network.
package com.iterable.iterableapi;

/**
 * Holds no messages; only remembers whether showing them is paused.
 */
public class IterableInAppManager {

    private boolean autoDisplayPaused;

    IterableInAppManager() {
    }

    public void setAutoDisplayPaused(boolean paused) {
        autoDisplayPaused = paused;
    }
}
