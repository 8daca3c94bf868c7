package io.castle.highwind.android;

import kotlin.collections.ArraysKt;

public final class GridCell {
    // splits the range into 16 cells; returns the cell index of v and that cell's bounds
    public final Object[] locate(Double[] bounds, double v) {
        // Each step is one sixteenth of the range; for the full longitude range that is 22.5
        // degrees.
        double step = (ArraysKt.last(bounds) - ArraysKt.first(bounds)) / 16;
        // For example, longitude 13.4 gives 193.4/22.5 = 8.59, so index 8 with bounds [0, 22.5]. A
        // value equal to the upper bound gives index 16.
        int index = (int) Math.floor((v - ArraysKt.first(bounds)) / step);
        double left = index * step + ArraysKt.first(bounds);
        double right = left + step;

        return new Object[]{index, new Double[]{left, right}};
    }
}
