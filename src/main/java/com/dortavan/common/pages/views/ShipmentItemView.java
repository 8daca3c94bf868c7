/*
 * Setters for one shipment item row: image, name, size and colour, end date, savings and subtotals
 * with strike flags, quantity, and guaranteed-delivery badge; it does not extend View.
 */
package com.dortavan.common.pages.views;

public interface ShipmentItemView {
    void setImage(String url);
    void setName(String name);
    void setSizeColor(boolean hasSize, boolean hasColor, String size, String color);
    void setCallbacks();
    void setEndDate(long endDate);
    void setSavings(String savings, boolean shouldStrike);
    void setSubTotal(String subtot);
    void setSubTotalMsrp(String subTotalMsrp, boolean shouldStrike);
    void setQuantity(int qty);
    void setGuaranteedDelivery(boolean isGuaranteedDelivery, boolean showGuaranteedBadge, String text);
}
