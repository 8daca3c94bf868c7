package com.dortavan.common.util;

import com.lanvolix.ruelala.data.cache.ProductListFilterCache;
import com.lanvolix.ruelala.data.model.product.FilterCategory;
import com.lanvolix.ruelala.data.model.product.FilterOption;
import com.lanvolix.ruelala.data.model.product.FilterType;
import com.lanvolix.ruelala.data.model.product.SortOption;
import com.dortavan.common.analytics.AnalyticsFunnelKt;
import com.dortavan.common.event.AnalyticsEvents;

import java.util.List;

/**
 * Reports a product list's current filter and sort state to analytics. trackFiltersApplied sends
 * one event per selected option, naming its filter type and display value. It then sends the sort
 * option if one is set. When more than one option is selected, it also sends a combined event that
 * lists the options grouped by filter category. getFilterType maps five filter types to events and
 * returns null for the rest, and the combo formatting uses that null to skip a type.
 */
public class FilterAnalyticsUtil {
    private static final String COMMA = ",";
    private static final String COLON_SPACE = ": ";
    private static final String BEST_SELLERS = "bestSellers";
    private static final String LOW_TO_HIGH = "lowToHigh";
    private static final String HIGH_TO_LOW = "highToLow";

    public static void trackFiltersApplied(ProductListFilterCache productListFilterCache) {
        List<FilterOption> selectedOptions = productListFilterCache.getSelectedFilterOptions();

        for (FilterOption filterOption : selectedOptions) {
            if (filterOption != null) {
                // Null entries are skipped; an option whose type has no mapping, such as Division,
                // is sent with a null event.
                AnalyticsFunnelKt.trackFilterSelections(getFilterType(filterOption.category.getFilterType()), filterOption.displayValue);
            }
        }

        if (productListFilterCache.getSelectedSortOption() != null) {
            trackSortOption(productListFilterCache.getSelectedSortOption());
        }

        // Combos need at least two selections, since a single one is already covered by the
        // per-option event above.
        if (productListFilterCache.getSelectedFilterOptions().size() > 1) {
            trackFilterCombos(productListFilterCache);
        }
    }

    private static AnalyticsEvents.FilterSelectionsAnalyticsEvent getFilterType(FilterType type) {
        if (FilterType.Size.equals(type)) {
            return AnalyticsEvents.FilterSelectionsAnalyticsEvent.Size;
        } else if (FilterType.Category.equals(type)) {
            return AnalyticsEvents.FilterSelectionsAnalyticsEvent.Category;
        } else if (FilterType.Brand.equals(type)) {
            return AnalyticsEvents.FilterSelectionsAnalyticsEvent.Brand;
        } else if (FilterType.Color.equals(type)) {
            return AnalyticsEvents.FilterSelectionsAnalyticsEvent.Color;
        } else if (FilterType.Price.equals(type)) {
            return AnalyticsEvents.FilterSelectionsAnalyticsEvent.Price;
        }
        return null;
    }

    private static void trackSortOption(SortOption sortOption) {
        // Matching ignores case; a value matching none of the three names sends nothing.
        String sortVal = sortOption.value;

        if (BEST_SELLERS.equalsIgnoreCase(sortVal)) {
            AnalyticsFunnelKt.trackSortingOptions(AnalyticsEvents.SortingOptionsSelectedAnalyticsEvent.BestSelling);
        } else if (LOW_TO_HIGH.equalsIgnoreCase(sortVal)) {
            AnalyticsFunnelKt.trackSortingOptions(AnalyticsEvents.SortingOptionsSelectedAnalyticsEvent.PriceAscending);
        } else if (HIGH_TO_LOW.equalsIgnoreCase(sortVal)) {
            AnalyticsFunnelKt.trackSortingOptions(AnalyticsEvents.SortingOptionsSelectedAnalyticsEvent.PriceDescending);
        }
    }


    private static void trackFilterCombos(ProductListFilterCache productListFilterCache) {
        StringBuilder filterCombos = new StringBuilder();

        for (FilterCategory category :
                productListFilterCache.getFilterOptions()) {
            // Categories are visited in the cache's order, so the combo lists types in that order;
            // Division is never included.
            if (!FilterType.Division.equals(category.getFilterType())) {
                filterCombos.append(formatFilterComboOfType(productListFilterCache, category.getFilterType()));
            }
        }

        // Each part ends with " + ", so the last separator is cut off
        if (filterCombos.length() > 0) {
            // With action labels A for size and B for brand, options S and M and brand X build "A:
            // S,M + B: X + ", and the cut leaves "A: S,M + B: X". An empty builder sends nothing.
            AnalyticsFunnelKt.trackFilterSelections(AnalyticsEvents.FilterSelectionsAnalyticsEvent.Combos,
                    filterCombos.substring(0, filterCombos.length() - 3));
        }
    }

    private static String formatFilterComboOfType(ProductListFilterCache productListFilterCache, FilterType filterType) {
        // A type without an analytics event gives an empty part, so it adds nothing to the combo.
        if ((getFilterType(filterType)) != null) {
            boolean added = false;
            StringBuilder formattedFilterPart = new StringBuilder(
                    getFilterType(filterType).eventInfo.action).append(COLON_SPACE);

            for (FilterOption filterOption : productListFilterCache.getSelectedFilterOptions()) {
                if (filterOption != null && filterOption.category.getFilterType().equals(filterType)) {
                    formattedFilterPart.append(filterOption.displayValue + COMMA);
                    added = true;
                }
            }

            if (added) {
                // Drops the trailing comma and adds the " + " separator that trackFilterCombos
                // trims from the final part.
                return formattedFilterPart.substring(0, formattedFilterPart.length() - 1) + " + ";
            }
        }

        return "";
    }
}
