package com.lanvolix.ruelala;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

import stubserver.StubServer;

/**
 * Runs the stand-in server (stubs/server) on the port that the app's config asset names, once for
 * the test JVM, and puts it back to its seed before each test. Its admin paths steer it.
 */
public class StubServerRule extends ExternalResource {
    public static final int PORT = 8089;

    private static StubServer server;

    /**
     * Strings that an earlier run of the app stored in its preference files ("file:key=value"),
     * in place when this run's application starts: the test has Robolectric create the
     * application lazily ({@code @LazyApplication(ON)}), so that it starts in this rule's start.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface StoredSettings {
        String packageName();

        String[] value();
    }

    private Description test;

    @Override
    public Statement apply(Statement base, Description description) {
        test = description;
        return super.apply(base, description);
    }

    @Override
    protected void before() throws IOException {
        storeSettings();
        if (server == null) {
            try {
                server = StubServer.start(PORT);
            } catch (IllegalStateException alreadyRunning) {
                // another Robolectric sandbox (class loader) of this JVM started it: use that one
            }
        }
        admin("POST", "_admin/reset");
        startAndroidXStartup();
        goOnline();
        // the link router keeps the application's store from its first use in the process
        swap(com.dortavan.common.activity.deeplink.DeepLinkService.class, null, "store",
                ((com.dortavan.common.base.BaseApplication) org.robolectric.RuntimeEnvironment.getApplication()).getStore());
    }

    /** Writes the test's stored settings where the application's preferences are (its data folder's shared_prefs). */
    private void storeSettings() throws IOException {
        StoredSettings stored = test.getAnnotation(StoredSettings.class);
        if (stored == null) {
            return;
        }
        Path folder = org.robolectric.RuntimeEnvironment.getTempDirectory()
                .createIfNotExists(stored.packageName() + "-dataDir").resolve("shared_prefs");
        Files.createDirectories(folder);
        Map<String, StringBuilder> files = new LinkedHashMap<>();
        for (String setting : stored.value()) {
            int colon = setting.indexOf(':');
            int equals = setting.indexOf('=');
            files.computeIfAbsent(setting.substring(0, colon), file -> new StringBuilder())
                    .append("<string name=\"").append(setting, colon + 1, equals).append("\">")
                    .append(setting.substring(equals + 1)).append("</string>\n");
        }
        for (Map.Entry<String, StringBuilder> file : files.entrySet()) {
            Files.writeString(folder.resolve(file.getKey() + ".xml"),
                    "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n" + file.getValue() + "</map>\n");
        }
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
     * Robolectric creates a content provider of the manifest only when something resolves it, so
     * AndroidX Startup's InitializationProvider, which starts WorkManager (Braintree's client needs
     * it) and the process lifecycle (the app's foreground and background), is created here for
     * each test's new application, as at a process start; what the previous test left in their
     * process-wide instances goes first.
     */
    private static void startAndroidXStartup() {
        forget(androidx.work.impl.WorkManagerImpl.class, "sDelegatedInstance");
        forget(androidx.work.impl.WorkManagerImpl.class, "sDefaultInstance");
        forget(androidx.startup.AppInitializer.class, "sInstance");
        Object process = androidx.lifecycle.ProcessLifecycleOwner.get();
        set(process, "startedCounter", 0);
        set(process, "resumedCounter", 0);
        set(process, "pauseSent", true);
        set(process, "stopSent", true);
        org.robolectric.Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class,
                org.robolectric.RuntimeEnvironment.getApplication().getPackageName() + ".androidx-startup");
    }

    /**
     * The app installs its process-wide event bus, and opens its Room database (with the repository
     * over it), once per process: they go before each test's application is created (NewProcess).
     */
    static void newProcess() {
        Object database = forget(com.lanvolix.ruelala.data.local.storage.AppDatabase.class, "instance");
        if (database != null) {
            ((com.lanvolix.ruelala.data.local.storage.AppDatabase) database).close();
        }
        forget(com.lanvolix.ruelala.data.local.storage.SearchNavActionRepository.class, "instance");
        forget(de.greenrobot.event.EventBus.class, "defaultInstance");
    }

    /**
     * Robolectric makes a new application for each test in the same process; what the app keeps
     * for the process goes after each test, so each test begins as a new process would.
     */
    @Override
    protected void after() {
        // the older version's session, and the member's experiments with their local overrides
        forget(com.lanvolix.ruelala.api.AuthenticationManager.class, "s_defaultManager");
        com.dortavan.common.lib.ab.service.ABTestService.INSTANCE.resetCache();
        // the geolocation is checked once a process, and the visitor is domestic until it answers
        swap(com.dortavan.common.base.BaseApplication.class, null, "isInternationalChecked", false);
        swap(com.dortavan.common.base.BaseApplication.class, null, "isInternational", false);
        // the process lifecycle goes back to created, and forgets the application that observed it
        androidx.lifecycle.LifecycleRegistry lifecycle =
                (androidx.lifecycle.LifecycleRegistry) androidx.lifecycle.ProcessLifecycleOwner.get().getLifecycle();
        if (lifecycle.getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.CREATED)) {
            lifecycle.setCurrentState(androidx.lifecycle.Lifecycle.State.CREATED);
        }
        set(lifecycle, "observerMap", new androidx.arch.core.internal.FastSafeIterableMap<>());
    }

    /** Clears a class's shared instance, and returns what it held. */
    private static Object forget(Class<?> type, String field) {
        return swap(type, null, field, null);
    }

    /** Sets a field of a library's object that it keeps for the whole process. */
    private static void set(Object target, String field, Object value) {
        swap(target.getClass(), target, field, value);
    }

    /** Puts the value in the field (of the object, or the class's own for null), and returns what it held. */
    private static Object swap(Class<?> type, Object target, String field, Object value) {
        try {
            java.lang.reflect.Field declared = type.getDeclaredField(field);
            declared.setAccessible(true);
            Object held = declared.get(target);
            if (target == null && java.lang.reflect.Modifier.isFinal(declared.getModifiers())) {
                // a Kotlin object's value, which reflection does not set
                java.lang.reflect.Field unsafeField = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
                unsafeField.setAccessible(true);
                sun.misc.Unsafe unsafe = (sun.misc.Unsafe) unsafeField.get(null);
                unsafe.putObject(unsafe.staticFieldBase(declared), unsafe.staticFieldOffset(declared), value);
            } else {
                declared.set(target, value);
            }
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

    /**
     * Plays a hosted page as its web view would: loads the page, follows its link with this text,
     * and returns where that leads (the server's redirect, or the link itself).
     */
    public static String followLink(String pageUrl, String text) throws IOException {
        String page = call((HttpURLConnection) new URL(pageUrl).openConnection(), "GET", null);
        java.util.regex.Matcher link = java.util.regex.Pattern.compile("<a href=\"([^\"]*)\">" + text + "</a>").matcher(page);
        assertTrue(text + " in " + page, link.find());
        HttpURLConnection follow = (HttpURLConnection) new URL(link.group(1)).openConnection();
        follow.setInstanceFollowRedirects(false);
        call(follow, "GET", null);
        return follow.getHeaderField("Location") != null ? follow.getHeaderField("Location") : link.group(1);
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
