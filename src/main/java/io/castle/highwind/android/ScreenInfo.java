/*
 * Offers one shared Helper that produces URL-safe Base64 without padding or line breaks from
 * strings or bytes, and that reads the default display's real metrics.
 */
package io.castle.highwind.android;

import android.content.Context;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import kotlin.text.Charsets;

public final class ScreenInfo {

    public static final Helper helper = new Helper();

    public static final class Helper {
        public final String encodeStringBase64(final String o) {
            // ISO-8859-1 maps each char from 0 to 255 to one byte, so byte-valued strings keep
            // their bytes; Java replaces chars above 255 with '?'.
            final byte[] bytes = o.getBytes(Charsets.ISO_8859_1);
            final int unpadded = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;
            return Base64.encodeToString(bytes, unpadded);
        }

        public final String encodeBase64(byte[] bytes) {
            final int unpadded = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;
            return Base64.encodeToString(bytes, unpadded);
        }

        public final DisplayMetrics getDisplayMetrics(Context context) {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display defaultDisplay = windowManager.getDefaultDisplay();
            // getRealMetrics covers the whole display, including the system bar areas, not just
            // the app's window.
            defaultDisplay.getRealMetrics(metrics);
            return metrics;
        }
    }
}
