/*
 * Holds a URL and mutable flags that start at 0. requestUrl returns the url unchanged.
 */
package com.rallerel.oversea.lansaza.external.data.request

data class VideoUrlRequestData(
    val url: String
) {
    @JvmField
    var flags: Int = 0

    val requestUrl: String
        get() = url
}
