/*
 * Holds one filter's analytics data for Gson serialization. Each of the three constructors fills a
 * different subset of fields and leaves the others null.
 */
package com.lanvolix.ruelala.data.analytics;

import com.google.gson.annotations.SerializedName;
import com.lornelio.ruelala.core.util.StringUtil;

import java.util.List;

public class AnalyticsFilterInfo {

    public String type;
    public String division;
    public String department;
    /**
     * "class" is a Java keyword, so the field is named className and mapped to that key.
     */
    @SerializedName("class")
    public String className;
    public Integer available; //optional
    public List<String> values; //optional
    @SerializedName("product_group_business_id")
    public String productGroupId; //optional

    public AnalyticsFilterInfo(String category, List<String> requirements, int availability) {
        type = category;
        values = requirements;
        // The int argument is boxed, so available is never null when this constructor is used.
        available = availability;
    }

    public AnalyticsFilterInfo(String category, String divisionValue, String departmentValue, String classNameValue) {
        type = category;
        division = divisionValue;
        department = departmentValue;
        className = classNameValue;
    }

    public AnalyticsFilterInfo(String amfSubCategory,String productGroupIdValue) {
        type = amfSubCategory;
        // An empty id leaves productGroupId null, which Gson leaves out by default.
        if( !StringUtil.isEmpty(productGroupIdValue)) {
            productGroupId = productGroupIdValue;
        }
    }
}
