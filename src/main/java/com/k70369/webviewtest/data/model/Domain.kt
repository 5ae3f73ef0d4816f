/*
 * Gson model of a domain entry read from JSON with capitalised keys, each mapped by
 * SerializedName; every field is a String, ports included.
 */
package com.k70369.webviewtest.data.model

import com.google.gson.annotations.SerializedName

data class Domain(
    @field:SerializedName("Domain") val domain: String,
    @field:SerializedName("DomainPort") val domainPort: String,
    @field:SerializedName("FrontPage") val frontPage: String,
    @field:SerializedName("Key") val key: String,
    @field:SerializedName("Port") val port: String,
    @field:SerializedName("Potocal") val protocol: String
)
