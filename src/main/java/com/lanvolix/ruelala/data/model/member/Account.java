/*
 * Plain data holder for a member account's profile, credit balance, VIP flag and shipping
 * programs. Its fields are public and filled directly.
 */
package com.lanvolix.ruelala.data.model.member;

import com.google.gson.annotations.JsonAdapter;
import com.lornelio.ruelala.core.money.CurrencyAmount;
import com.lornelio.ruelala.core.money.adapter.CurrencyAmountTypeAdapter;

import java.util.List;

public class Account {
    public Long id;
    public String oneTrustJWT;
    public String firstName;
    public String lastName;
    public String email;
    public String purl;
    public String phoneNumber;
    public String gender;
    /**
     * Gson reads and writes the balance through this adapter instead of its default reflection.
     */
    @JsonAdapter(CurrencyAmountTypeAdapter.class)
    public CurrencyAmount creditBalance;
    public boolean isVip;
    public List<ShippingProgram> shippingPrograms;
    public Long rue1AppId;

}
