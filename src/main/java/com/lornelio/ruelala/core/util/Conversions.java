/*
 * Converts density-independent pixels to whole pixels using the display metrics of the given
 * resources; the Context overload fetches its resources first.
 */
package com.lornelio.ruelala.core.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public class Conversions {

    /**
     * applyDimension multiplies dp by the display density and the int cast truncates: 10 dp at
     * density 1.5 gives 15, and 1 dp at 1.33 gives 1.
     */
    public static int getPixelsForDP(final Resources resources, int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()
        );
    }
    public static int getPixelsForDP(final Context context, int dp) {
        return getPixelsForDP(context.getResources(), dp);
    }

}
