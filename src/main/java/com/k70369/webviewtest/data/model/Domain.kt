package com.k70369.webviewtest.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both port fields, domainPort and port, hold strings rather than numbers.
 */
data class Domain(
    @field:b_2("Domain") val domain: String,
    @field:b_2("DomainPort") val domainPort: String,
    @field:b_2("FrontPage") val frontPage: String,
    @field:b_2("Key") val key: String,
    @field:b_2("Port") val port: String,
    @field:b_2("Potocal") val protocol: String
)
