/*
 * Gson model holding only a Port value, read as a String.
 */
package com.k70369.webviewtest.data.model

import com.google.gson.annotations.SerializedName

data class DomainX(
    @field:SerializedName("Port") val port: String
)
