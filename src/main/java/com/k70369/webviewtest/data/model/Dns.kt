package com.k70369.webviewtest.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * No field has a default, so every value must be supplied.
 */
data class Dns(
    @field:b_2("client_ip") val clientIp: String,
    val host: String,
    val ips: List<String>,
    @field:b_2("origin_ttl") val originTTL: Int,
    val ttl: Int,
    val type: Int
)
