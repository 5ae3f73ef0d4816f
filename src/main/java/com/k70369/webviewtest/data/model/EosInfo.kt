/*
 * Holds one data string, with no key renaming applied.
 */
package com.k70369.webviewtest.data.model

data class EosInfo(
    val data: String
)
