package com.k70369.webviewtest.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field defaults to "", so an unset value reads as empty, never null.
 */
data class KenInfo(
    @field:b_2("appid") val appId: String = "",
    val args: String = "",
    @field:b_2("cdnkey") val cdnKey: String = "",
    val pools: String = "",
    val port: String = "",
    @field:b_2("potocal") val protocol: String = "",
    @field:b_2("useagent") val useAgent: String = "",
    @field:b_2("msg") val msg: String = ""
)
