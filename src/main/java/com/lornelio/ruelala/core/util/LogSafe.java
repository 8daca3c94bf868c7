/*
 * Forwards messages to android.util.Log only in a development build: every logging overload checks
 * AppConfig.getInstance().isDevelopmentApp() on each call and otherwise drops the message.
 * Messages are taken as Object and turned into strings by concatenation with "", so a null msg is
 * logged as "null". getStackTraceString and isLoggable pass straight through without the
 * development check.
 */
package com.lornelio.ruelala.core.util;

import android.util.Log;

import com.lornelio.ruelala.core.configuration.AppConfig;

public class LogSafe {

    private LogSafe() {
    }

    /**
     * The tag used by the one-argument d overload.
     */
    private static final String TAG = "LogSafe";

    public static void d(String tag, Object msg) {
        if (AppConfig.getInstance().isDevelopmentApp()) {
            // The concatenation with "" turns msg into a string only after the development check
            // has passed, so other builds skip that work.
            Log.d(tag, msg + "");
        }
    }

    public static void d(Object msg) {
        if (AppConfig.getInstance().isDevelopmentApp()) {
            Log.d(TAG, msg + "");
        }
    }

    public static void d(String tag, Object msg, Throwable tr) {
        if (AppConfig.getInstance().isDevelopmentApp()) {
            Log.d(tag, msg + "", tr);
        }
    }

    public static void e(String tag, Object msg) {
        if (AppConfig.getInstance().isDevelopmentApp()) {
            Log.e(tag, msg + "");
        }
    }

    public static void e(String tag, Object msg, Throwable tr) {
        if (AppConfig.getInstance().isDevelopmentApp()) {
        Log.e(tag, msg + "", tr);
        }
    }

    public static void i(String tag, Object msg) {
        if (AppConfig.getInstance().isDevelopmentApp()) {
            Log.i(tag, msg + "");
        }
    }

    public static void i(String tag, Object msg, Throwable tr) {
        if (AppConfig.getInstance().isDevelopmentApp()) {
        Log.i(tag, msg + "", tr);
    }
    }

    public static void v(String tag, Object msg) {
        if (AppConfig.getInstance().isDevelopmentApp()) {
            Log.v(tag, msg + "");
        }
    }

    public static void v(String tag, Object msg, Throwable tr) {
        if (AppConfig.getInstance().isDevelopmentApp()) {
        Log.v(tag, msg + "", tr);
        }
    }

    public static void w(String tag, Object msg) {
        if (AppConfig.getInstance().isDevelopmentApp()) {
            Log.w(tag, msg + "");
        }
    }

    public static void w(String tag, Object msg, Throwable tr) {
        if (AppConfig.getInstance().isDevelopmentApp()) {
        Log.w(tag, msg + "", tr);
    }
    }

    public static void wtf(String tag, Object msg) {
        if (AppConfig.getInstance().isDevelopmentApp()) {
            Log.wtf(tag, msg + "");
        }
    }

    public static void wtf(String tag, Object msg, Throwable tr) {
        if (AppConfig.getInstance().isDevelopmentApp()) {
        Log.wtf(tag, msg + "", tr);
    }
    }

    public static void wtf(String tag, Throwable tr) {
        if (AppConfig.getInstance().isDevelopmentApp()) {
            Log.wtf(tag, tr);
        }
    }


    /**
     * Works in every build, unlike the logging methods above; it only formats tr and does not log
     * it.
     */
    public static String getStackTraceString(Throwable tr) {
        return Log.getStackTraceString(tr);
    }

    public static boolean isLoggable(String tag, int level) {
        return Log.isLoggable(tag, level);
    }


}
