/*
 * Filter category holding a flat option list, returned as is, not copied.
 */
package com.lanvolix.ruelala.data.model.product;

import java.util.List;

public class FilterCategoryOptions extends FilterCategory {
    public List<FilterOption> options;

    public List<FilterOption> getFilterOptions(){
        return options;
    }
}
