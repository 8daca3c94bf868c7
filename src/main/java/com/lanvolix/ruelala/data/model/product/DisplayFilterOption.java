package com.lanvolix.ruelala.data.model.product;

/**
 * A filter option as a list shows it: the option together with whether it is selected.
 */
public class DisplayFilterOption {

    private final FilterOption filterOption;
    private final boolean selected;

    public DisplayFilterOption(FilterOption filterOption, boolean selected) {
        this.filterOption = filterOption;
        this.selected = selected;
    }

    public FilterOption getFilterOption() {
        return filterOption;
    }

    public boolean isSelected() {
        return selected;
    }
}
