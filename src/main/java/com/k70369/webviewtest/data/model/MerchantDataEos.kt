/*
 * Holds a merchant record variant read by Gson, with a GTM key and Domains decoded as DomainX
 * objects.
 */
package com.k70369.webviewtest.data.model

import com.google.gson.annotations.SerializedName

/**
 * Unlike MerchantData it has no Error, HttpId, RenewTime or RunMode keys.
 */
data class MerchantDataEos(
    @SerializedName("AccountId")
    val accountId: String,
    @SerializedName("Args")
    val args: String,
    @SerializedName("CDNKey")
    val cdnKey: String,
    @SerializedName("Domains")
    val domains: List<DomainX>,
    @SerializedName("GTM")
    val gtm: String,
    @SerializedName("Pools")
    val pools: List<String>,
    @SerializedName("Potocal")
    val protocol: String,
    @SerializedName("UseAgent")
    val useAgent: String
)
