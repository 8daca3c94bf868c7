package com.lanvolix.ruelala;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

import stubserver.StubServer;

/**
 * Runs the stand-in server (stubs/server) on the port that the app's config asset names, once for
 * the test JVM, and puts it back to its seed before each test. Its admin paths steer it.
 */
public class StubServerRule extends ExternalResource {
    public static final int PORT = 8089;

    private static StubServer server;

    @Override
    protected void before() throws IOException {
        if (server == null) {
            try {
                server = StubServer.start(PORT);
            } catch (IllegalStateException alreadyRunning) {
                // another Robolectric sandbox (class loader) of this JVM started it: use that one
            }
        }
        admin("POST", "_admin/reset");
        initializeWorkManager();
        goOnline();
    }

    /** Robolectric's active network has no capabilities: give it internet, as on a device that is online. */
    private static void goOnline() {
        android.net.ConnectivityManager connectivity =
                org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /**
     * Robolectric does not create the manifest's content providers, so AndroidX Startup's
     * InitializationProvider never initializes WorkManager (Braintree's client needs it): done here
     * for each test's new application, as the provider does at a process start.
     */
    private static void initializeWorkManager() {
        try {
            for (String name : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
                java.lang.reflect.Field field = androidx.work.impl.WorkManagerImpl.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        androidx.work.WorkManager.initialize(org.robolectric.RuntimeEnvironment.getApplication(),
                new androidx.work.Configuration.Builder().build());
    }

    /**
     * Robolectric makes a new application for each test in the same process; the app installs its
     * process-wide event bus, and opens its Room database (with the repository over it), once per
     * process, so each test begins as a new process would.
     */
    @Override
    protected void after() {
        Object database = forget(com.lanvolix.ruelala.data.local.storage.AppDatabase.class, "instance");
        if (database != null) {
            ((com.lanvolix.ruelala.data.local.storage.AppDatabase) database).close();
        }
        forget(com.lanvolix.ruelala.data.local.storage.SearchNavActionRepository.class, "instance");
        forget(de.greenrobot.event.EventBus.class, "defaultInstance");
    }

    /** Clears a class's shared instance, and returns what it held. */
    private static Object forget(Class<?> type, String field) {
        try {
            java.lang.reflect.Field instance = type.getDeclaredField(field);
            instance.setAccessible(true);
            Object held = instance.get(null);
            instance.set(null, null);
            return held;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Calls an admin path (e.g. "_admin/outage?on=true") and returns the answer's body. */
    public String admin(String method, String path) throws IOException {
        return call(open(path), method, null);
    }

    /**
     * Signs the member in on the server, as another device of the member would, and makes one call
     * (a JSON body or null) with that session; returns the answer's body.
     */
    public String asMember(String email, String password, String method, String path, String json) throws IOException {
        HttpURLConnection login = open("api/v3.1/login/");
        call(login, "POST", "{\"username\":\"" + email + "\",\"password\":\"" + password + "\"}");
        StringBuilder cookies = new StringBuilder();
        login.getHeaderFields().forEach((name, values) -> {
            for (String cookie : "Set-Cookie".equalsIgnoreCase(name) ? values : java.util.List.<String>of()) {
                cookies.append(cookie, 0, cookie.indexOf(';') < 0 ? cookie.length() : cookie.indexOf(';')).append("; ");
            }
        });
        HttpURLConnection connection = open(path);
        connection.setRequestProperty("Cookie", cookies.toString());
        return call(connection, method, json);
    }

    private static HttpURLConnection open(String path) throws IOException {
        return (HttpURLConnection) new URL("http://localhost:" + PORT + "/" + path).openConnection();
    }

    /** Sends the request (a JSON body or null) and returns the answer's body. */
    private static String call(HttpURLConnection connection, String method, String json) throws IOException {
        connection.setRequestMethod(method);
        if (json != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    /** Lets the main looper run until the condition holds (the app's calls run on other threads). */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }
}
