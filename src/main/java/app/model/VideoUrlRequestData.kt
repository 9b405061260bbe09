/*
 * Holds a request URL and a mutable position set after construction.
 */
package app.model

/**
 * 播放器网络请求bean
 */
data class VideoUrlRequestData(val url: String) {

    var position = 0
}
