/*
 * Gson model whose String fields all default to empty; JSON keys appid, cdnkey, potocal and
 * useagent map onto camelCase properties.
 */
package com.k70369.webviewtest.data.model

import com.google.gson.annotations.SerializedName

data class KenInfo(
    @field:SerializedName("appid") val appId: String = "",
    val args: String = "",
    @field:SerializedName("cdnkey") val cdnKey: String = "",
    val pools: String = "",
    val port: String = "",
    @field:SerializedName("potocal") val protocol: String = "",
    @field:SerializedName("useagent") val useAgent: String = "",
    @field:SerializedName("msg") val msg: String = ""
)
