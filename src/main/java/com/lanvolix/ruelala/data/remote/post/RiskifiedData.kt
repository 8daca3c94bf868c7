/*
 * Gson writes sessionToken under the JSON key "riskified_session_id".
 */
package com.lanvolix.ruelala.data.remote.post

import com.google.gson.annotations.SerializedName

data class RiskifiedData(
    @SerializedName("riskified_session_id")
    val sessionToken: String,
    @SerializedName("source")
    val source: String
)
