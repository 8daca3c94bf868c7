/*
 * Sort choice keyed by its value; two options are equal only when both value and display value
 * match.
 */
package com.lanvolix.ruelala.data.model.product;

import java.util.Objects;

public class SortOption implements SelectableOption{
    public String displayValue;
    public String value;

    @Override
    public String getOptionKey() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof SortOption) {
            SortOption similarSortOption = (SortOption)o;
            // Calls equals on the other option's fields, so both must be non-null there; hashCode
            // hashes the same two fields to stay consistent with equals.
            if (similarSortOption.value.equals(value) && similarSortOption.displayValue.equals(displayValue)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, displayValue);
    }
}
