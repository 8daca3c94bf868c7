/*
 * Reads the device's ANDROID_ID from secure settings through a static helper whose private
 * constructor blocks instantiation.
 */
package com.lornelio.ruelala.core.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

public class DeviceUtil {
    
    @SuppressLint("HardwareIds")
    public static String getDeviceId(final Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private DeviceUtil() {
    }
}
