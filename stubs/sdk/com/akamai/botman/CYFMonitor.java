// Stand-in for the Akamai BotMan SDK (not served here): only the members this app calls; no network.
package com.akamai.botman;

import android.app.Application;
import android.os.Build;
import android.os.SystemClock;

/**
 * Collects no sensor readings. Once initialized, the sensor data names the device and the time
 * since boot; before that it is empty.
 */
public class CYFMonitor {

    private static String packageName;

    public static void initialize(Application application) {
        packageName = application.getPackageName();
    }

    public static String getSensorData() {
        if (packageName == null) {
            return "";
        }
        return packageName + ";" + Build.MODEL + ";" + SystemClock.elapsedRealtime();
    }
}
