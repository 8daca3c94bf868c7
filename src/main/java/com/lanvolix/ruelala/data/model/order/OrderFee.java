/*
 * Fee attached to an OrderDetail, with optional and selected flags, a name, code, claimUrl and the
 * SKU business ids it lists, and its amount and tax parsed into CurrencyAmount.
 */
package com.lanvolix.ruelala.data.model.order;

import com.google.gson.annotations.JsonAdapter;
import com.lornelio.ruelala.core.money.CurrencyAmount;
import com.lornelio.ruelala.core.money.adapter.CurrencyAmountTypeAdapter;

import java.util.List;

public class OrderFee {

    public boolean isOptional;
    public boolean isSelected;
    public String claimUrl;
    public String name;
    public String code;
    public List<String> applicableSkuBusinessIds;

    @JsonAdapter(CurrencyAmountTypeAdapter.class)
    public CurrencyAmount amount;

    @JsonAdapter(CurrencyAmountTypeAdapter.class)
    public CurrencyAmount taxAmount;
}
