/*
 * Holds host lookup details read by Gson, where host, ips and ttl use their property names as JSON
 * keys.
 */
package com.k70369.webviewtest.data.model

import com.google.gson.annotations.SerializedName

data class MerchantInfo(
    @SerializedName("client_ip")
    val clientIP: String,
    val host: String,
    val ips: List<String>,
    @SerializedName("origin_ttl")
    val originTTL: Int,
    val ttl: Int
)
