/*
 * Gson writes userAid as aid and useThirdPartyPayments as use_third_party_payments; the latter
 * stays false unless a caller sets it.
 */
package com.lanvolix.ruelala.data.remote.post;

import com.google.gson.annotations.SerializedName;

public class OrderPost {

    public String paymentId; // "d6zr7z1p92m2",
    public String afterpayToken;
    public String deviceData;
    public RiskifiedData riskifiedData;

    @SerializedName("aid")
    public String userAid; // aid

    @SerializedName("use_third_party_payments")
    public boolean useThirdPartyPayments = false;
}
