package com.lornelio.ruelala.core.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the names analytics screens and events are tagged with.
 */
public class AnalyticsUtils {

    private static final String SECTION_SUFFIX = " Section";
    private static final String CATEGORY_TRAIL_SEPARATOR = ": ";

    private AnalyticsUtils() {
    }

    /**
     * The screen name of a site section, e.g. "Women" gives "Women Section"; null stays null.
     */
    public static String getSectionName(String section) {
        if (section == null) {
            return null;
        }
        return section.trim() + SECTION_SUFFIX;
    }

    /**
     * The category path from the top level down, blank entries left out, e.g. [Women, Shoes,
     * Boots] gives "Women: Shoes: Boots". An empty or null list gives "".
     */
    public static String getCategoryTrailString(List<String> categories) {
        if (categories == null) {
            return "";
        }
        List<String> trail = new ArrayList<>();
        for (String category : categories) {
            if (!TextUtils.isEmpty(category) && !TextUtils.isEmpty(category.trim())) {
                trail.add(category.trim());
            }
        }
        return TextUtils.join(CATEGORY_TRAIL_SEPARATOR, trail);
    }
}
