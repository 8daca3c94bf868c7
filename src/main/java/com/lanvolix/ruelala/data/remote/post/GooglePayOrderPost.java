/*
 * Gson writes userAid under the key aid; requestedPayment starts non-null, so callers can fill it
 * directly.
 */
package com.lanvolix.ruelala.data.remote.post;

import com.google.gson.annotations.SerializedName;

public class GooglePayOrderPost {

    @SerializedName("aid")
    public String userAid; // aid

    public RiskifiedData riskifiedData;

    public GooglePayRequestedPayment requestedPayment = new GooglePayRequestedPayment();
}
