/*
 * Full detail of one order, filled by Gson: each money field passes through
 * CurrencyAmountTypeAdapter into a CurrencyAmount, while shippingAddress, shipments, payment and
 * fees are other model classes. The only behavior turns the raw orderDate int into display text
 * through DateHelperKt.
 */
package com.lanvolix.ruelala.data.model.order;

import com.google.gson.annotations.JsonAdapter;
import com.lornelio.ruelala.core.money.CurrencyAmount;
import com.lornelio.ruelala.core.money.adapter.CurrencyAmountTypeAdapter;
import com.lanvolix.ruelala.data.model.address.Address;
import com.lanvolix.ruelala.data.util.DateHelperKt;

import java.util.List;

public class OrderDetail {

    public String id;
    public int orderDate;

    /**
     * The JsonAdapter annotation affects only the field it is on, so a new money field needs its
     * own annotation to be parsed as a CurrencyAmount.
     */
    @JsonAdapter(CurrencyAmountTypeAdapter.class)
    public CurrencyAmount originalSubtotal;

    @JsonAdapter(CurrencyAmountTypeAdapter.class)
    public CurrencyAmount shipping;

    @JsonAdapter(CurrencyAmountTypeAdapter.class)
    public CurrencyAmount tax;

    @JsonAdapter(CurrencyAmountTypeAdapter.class)
    public CurrencyAmount credit;

    @JsonAdapter(CurrencyAmountTypeAdapter.class)
    public CurrencyAmount total;

    @JsonAdapter(CurrencyAmountTypeAdapter.class)
    public CurrencyAmount discount;

    @JsonAdapter(CurrencyAmountTypeAdapter.class)
    public CurrencyAmount originalTotal;

    @JsonAdapter(CurrencyAmountTypeAdapter.class)
    public CurrencyAmount subtotal;

    @JsonAdapter(CurrencyAmountTypeAdapter.class)
    public CurrencyAmount amount;

    public Address shippingAddress;
    public List<OrderDetailShipment> shipments;
    public OrderPayment payment;
    public List<OrderFee> fees;

    /**
     * Passes the int orderDate and the shared ORDER_TIME_DATE_DISPLAY_FORMAT to
     * DateHelperKt.toDate, so the display format is set there, not here.
     */
    public String getOrderDateDisplayed() {
        return DateHelperKt.toDate(orderDate, DateHelperKt.getORDER_TIME_DATE_DISPLAY_FORMAT());
    }
}
