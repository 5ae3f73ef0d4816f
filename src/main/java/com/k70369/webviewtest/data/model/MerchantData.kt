/*
 * Holds a merchant configuration record that Gson builds from JSON, matching each property to the
 * capitalized key named in its @SerializedName.
 */
package com.k70369.webviewtest.data.model

import com.google.gson.annotations.SerializedName

/**
 * Here Pools must be a JSON array of strings, and the JSON key Potocal fills protocol.
 */
data class MerchantData(
    @SerializedName("AccountId")
    val accountId: String,
    @SerializedName("Args")
    val args: String,
    @SerializedName("CDNKey")
    val cdnKey: String,
    @SerializedName("Domains")
    val domains: List<Domain>,
    @SerializedName("Error")
    val error: String,
    @SerializedName("HttpId")
    val httpId: String,
    @SerializedName("Pools")
    val pools: List<String>,
    @SerializedName("RenewTime")
    val renewTime: String,
    @SerializedName("RunMode")
    val runMode: String,
    @SerializedName("UseAgent")
    val useAgent: String,
    @SerializedName("Potocal")
    val protocol: String

)
