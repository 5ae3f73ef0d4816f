/*
 * Holds a merchant reply in which Domains is a single JSON string beside AccountId and Error.
 */
package com.k70369.webviewtest.data.model

import com.google.gson.annotations.SerializedName

data class MerchantDataError(
    @SerializedName("AccountId")
    val accountId: String,
    @SerializedName("Domains")
    val domains: String,
    @SerializedName("Error")
    val error: String
)
