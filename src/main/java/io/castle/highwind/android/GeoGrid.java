/*
 * Holds the starting longitude bounds [-180, 180] and latitude bounds [-90, 90], plus one shared
 * GridCell that narrows them cell by cell.
 */
package io.castle.highwind.android;

public final class GeoGrid {

    public static final GridHolder holder = new GridHolder();

    public static final Double[] lonBounds = new Double[]{-180.0D, 180.0D};

    public static final Double[] latBounds = new Double[]{-90.0D, 90.0D};

    public static final GridCell cellCalculator = new GridCell();

    public static final class GridHolder {
    }
}
