// Stand-in for the Tealium Android library (not served here): only the members this app calls; no network.
package com.tealium.library;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.tealium.internal.data.Dispatch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Instances are kept by name. Each track call becomes a Dispatch that the validators may drop or
 * queue; with nowhere to send, a dispatch that is neither is discarded and a queued one is kept.
 */
public class Tealium {

    private static final Map<String, Tealium> instances = new HashMap<>();

    private final Config config;
    private final DataSources dataSources;
    private final List<Dispatch> queue = new ArrayList<>();

    private Tealium(String name, Config config) {
        this.config = config;
        this.dataSources = new DataSources(config.application.getSharedPreferences(
                "tealium.datasources." + config.accountName + "." + config.profileName + "." + name,
                Context.MODE_PRIVATE));
    }

    public static synchronized Tealium createInstance(String name, Config config) {
        Tealium instance = new Tealium(name, config);
        instances.put(name, instance);
        return instance;
    }

    public static synchronized Tealium getInstance(String name) {
        return instances.get(name);
    }

    public DataSources getDataSources() {
        return dataSources;
    }

    public void trackView(String viewName, Map<String, Object> data) {
        track(new Dispatch("view", viewName, data));
    }

    public void trackEvent(String eventName, Map<String, Object> data) {
        track(new Dispatch("link", eventName, data));
    }

    /**
     * Unlike the Tealium library, which sends each dispatch to its configured destinations, this
     * stub sends nothing: a dispatch that no validator drops or queues is simply discarded.
     */
    private void track(Dispatch dispatch) {
        for (DispatchValidator validator : config.dispatchValidators) {
            if (validator.shouldDrop(dispatch)) {
                return;
            }
        }
        for (DispatchValidator validator : config.dispatchValidators) {
            // Batching is always passed as off here, whereas the library passes its own batching
            // setting; a queued dispatch stays in the list and is never sent.
            if (validator.shouldQueue(dispatch, false)) {
                queue.add(dispatch);
                return;
            }
        }
    }

    public static class Config {
        private final Application application;
        private final String accountName;
        private final String profileName;
        private final String environmentName;
        private final List<DispatchValidator> dispatchValidators = new ArrayList<>();

        private Config(Application application, String accountName, String profileName, String environmentName) {
            this.application = application;
            this.accountName = accountName;
            this.profileName = profileName;
            this.environmentName = environmentName;
        }

        public static Config create(Application application, String accountName, String profileName,
                String environmentName) {
            return new Config(application, accountName, profileName, environmentName);
        }

        public List<DispatchValidator> getDispatchValidators() {
            return dispatchValidators;
        }
    }

    public static class DataSources {
        private final SharedPreferences persistentDataSources;

        DataSources(SharedPreferences persistentDataSources) {
            this.persistentDataSources = persistentDataSources;
        }

        public SharedPreferences getPersistentDataSources() {
            return persistentDataSources;
        }
    }
}
