/*
 * Selectable filter choice keyed by its value; its transient fields link it to a category, group
 * label and aggregated options, and Gson skips them.
 */
package com.lanvolix.ruelala.data.model.product;

import java.util.List;

public class FilterOption  implements SelectableOption {
    public String displayValue;
    public transient String filterGroupDisplayValue;
    public String value;
    public transient FilterCategory category;
    public int count;
    public transient List<FilterOption> aggregatedOptions;

    public String getOptionKey() {
        return value;
    }

    public String toString() { return displayValue; }
}
