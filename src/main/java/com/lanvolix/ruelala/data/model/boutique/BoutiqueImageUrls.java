/*
 * Gson maps each upper-case JSON image key, through @SerializedName, onto a camel-case string
 * field. There is one field per boutique image variant: small, standard, billboard, double-wide,
 * header, mobile, door animation and tablet forms. Renaming a field is safe, but changing an
 * annotation string stops that key from being read.
 */
package com.lanvolix.ruelala.data.model.boutique;

import com.google.gson.annotations.SerializedName;

public class BoutiqueImageUrls {

    @SerializedName("BOUTIQUE_SMALL")
    public String boutiqueSmall;
    @SerializedName("BOUTIQUE_STANDARD")
    public String boutiqueStandard;
    @SerializedName("BOUTIQUE_BILLBOARD")
    public String boutiqueBillboard;
    @SerializedName("BOUTIQUE_DOUBLE_WIDE")
    public String boutiqueDoubleWide;
    @SerializedName("BOUTIQUE_HEADER")
    public String boutiqueHeader;
    @SerializedName("BOUTIQUE_MOBILE")
    public String boutiqueMobile;
    @SerializedName("BOUTIQUE_DOOR_ANIMATION")
    public String boutiqueDoorAnimation;
    @SerializedName("BOUTIQUE_BANNER_TABLET")
    public String boutiqueBannerTablet;
    @SerializedName("BOUTIQUE_TABLET")
    public String boutiqueTablet;
    @SerializedName("BOUTIQUE_TABLET_HIRES")
    public String boutiqueTabletHiRes;
    @SerializedName("BOUTIQUE_BANNER_TABLET_HIRES")
    public String boutiqueBannerTabletHiRes;

}
