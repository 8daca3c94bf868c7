/*
 * Gson-mapped color choice for a product, carrying swatch, display and internal values plus
 * several lists of image strings read from snake_case JSON keys.
 */
package com.lanvolix.ruelala.data.model.product;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Color {
    public String swatch;
    @SerializedName("display_value")
    public String displayValue;
    @SerializedName("internal_value")
    public String internalValue;
    /**
     * Each images_* list is mapped on its own, and any may stay null when its key is absent from
     * the JSON.
     */
    @SerializedName("images_alt")
    public List<String> imagesAlt;
    @SerializedName("images_detail")
    public List<String> imagesDetail;
    @SerializedName("images_zoom")
    public List<String> imagesZoom;
    @SerializedName("images_tablet")
    public List<String> imagesTablet;
    @SerializedName("images_tablet_hires")
    public List<String> imagesTabletHiRes;
}
