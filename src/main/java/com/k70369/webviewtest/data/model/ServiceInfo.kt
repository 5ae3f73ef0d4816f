package com.k70369.webviewtest.data.model

import com.google.gson.annotations.SerializedName

/**
 * The HTTPDNS service list: the addresses that answer lookups for the account.
 */
data class ServiceInfo(
    @SerializedName("service_ip")
    val serviceIp: List<String>
)
