package com.k70369.webviewtest.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds only the port, kept as a string like Domain's port.
 */
data class DomainX(
    @field:b_2("Port") val port: String
)
