/*
 * Gson model of one DNS answer; client_ip and origin_ttl keys map to camelCase properties.
 */
package com.k70369.webviewtest.data.model

import com.google.gson.annotations.SerializedName

data class Dns(
    @field:SerializedName("client_ip") val clientIp: String,
    val host: String,
    val ips: List<String>,
    @field:SerializedName("origin_ttl") val originTTL: Int,
    val ttl: Int,
    val type: Int
)
