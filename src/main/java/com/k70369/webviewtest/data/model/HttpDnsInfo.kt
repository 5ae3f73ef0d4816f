/*
 * Collects Dns answers; Kotlin callers get an empty list by default.
 */
package com.k70369.webviewtest.data.model

data class HttpDnsInfo(
    val dns: List<Dns> = emptyList()
)
