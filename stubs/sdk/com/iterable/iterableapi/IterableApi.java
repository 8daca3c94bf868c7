// Stand-in for the Iterable Android SDK (not served here): only the members this app calls; no network.
package com.iterable.iterableapi;

import android.content.Context;

/**
 * Keeps the member's identity and push state locally and sends nothing.
 */
public class IterableApi {

    /**
     * Receives the destination of a tracked link.
     */
    public interface DeepLinkHandler {
        void execute(String result);
    }

    private static final IterableApi sharedInstance = new IterableApi();

    private Context context;
    private String apiKey;
    private IterableConfig config;
    private String userId;
    private String email;
    private boolean pushRegistered;
    private final IterableInAppManager inAppManager = new IterableInAppManager();

    public static IterableApi getInstance() {
        return sharedInstance;
    }

    public static void initialize(Context context, String apiKey, IterableConfig config) {
        sharedInstance.context = context.getApplicationContext();
        sharedInstance.apiKey = apiKey;
        sharedInstance.config = config;
    }

    /**
     * With no server to resolve a tracked link, the link itself is its destination.
     */
    public void getAndTrackDeepLink(String uri, DeepLinkHandler onCallback) {
        onCallback.execute(uri);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void updateEmail(String newEmail) {
        this.email = newEmail;
    }

    public void registerForPush() {
        pushRegistered = userId != null || email != null;
    }

    public IterableInAppManager getInAppManager() {
        return inAppManager;
    }
}
