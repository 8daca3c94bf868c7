/*
 * One purchased line within a shipment, filled by Gson with its money fields converted to
 * CurrencyAmount through CurrencyAmountTypeAdapter. OrderDetailShipment reads trackingNumber,
 * trackingUrl and carrierName from the first item of a shipment. getName turns the HTML-encoded
 * name into plain text.
 */
package com.lanvolix.ruelala.data.model.order;

import android.text.Html;

import com.google.gson.annotations.JsonAdapter;
import com.lornelio.ruelala.core.money.CurrencyAmount;
import com.lornelio.ruelala.core.money.adapter.CurrencyAmountTypeAdapter;
import com.lanvolix.ruelala.data.model.cart.CartImage;
import com.lanvolix.ruelala.data.model.cart.CartItemAttribute;

import java.util.List;

public class OrderDetailShipmentItem {

    public String name;
    public String skuBusinessId;
    public String productBusinessId;
    public String boutiqueBusinessId;
    public CartImage images;

    @JsonAdapter(CurrencyAmountTypeAdapter.class)
    public CurrencyAmount originalPrice;

    @JsonAdapter(CurrencyAmountTypeAdapter.class)
    public CurrencyAmount unitPrice;

    @JsonAdapter(CurrencyAmountTypeAdapter.class)
    public CurrencyAmount discount;

    @JsonAdapter(CurrencyAmountTypeAdapter.class)
    public CurrencyAmount total;


    public int quantity;

    @JsonAdapter(CurrencyAmountTypeAdapter.class)
    public CurrencyAmount upcharge;

    public int boutiqueContextId;
    public int skuContextId;
    public List<CartItemAttribute> attributes;
    /**
     * Lists, though OrderDetailShipment reads only their first entry.
     */
    public List<String> trackingNumber;
    public List<String> trackingUrl;
    public String carrierName;

    public String getName() {
        // Slight hackery here to reuse the Android parser to decode HTML in here.
        // Get rid of newlines as well.
        String decodedText = Html.fromHtml(name, 0).toString().trim();
        return decodedText;
    }
}
