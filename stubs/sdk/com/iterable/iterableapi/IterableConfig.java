// Stand-in for the Iterable Android SDK (not served here): only the members this app calls; no network.
package com.iterable.iterableapi;

public class IterableConfig {

    private IterableConfig() {
    }

    public static class Builder {
        public IterableConfig build() {
            return new IterableConfig();
        }
    }
}
