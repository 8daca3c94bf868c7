/*
 * Gson-mapped size choice with display and internal values from snake_case JSON keys.
 */
package com.lanvolix.ruelala.data.model.product;

import com.google.gson.annotations.SerializedName;

public  class Size {
    @SerializedName("display_value")
    public String displayValue;
    @SerializedName("internal_value")
    public String internalValue;
}
