/*
 * Timing summary of one Cronet request, given to each RequestFinishedListener. Durations are in
 * milliseconds, and success holds Cronet's finished-reason code.
 */
package okhttp3

data class RequestFinishedData(
    val url: String,
    val success: Int,
    val dnsTime: Int,
    val connectTime: Int,
    val sslTime: Int,
    val sendTime: Int,
    val responseTime: Int,
    val totalTime: Int,
    val protocol: String
)
