/*
 * Holds the mutable state of one playback attempt: ids, auth and URL responses, chosen sources,
 * retry and timing fields, and the main and backup URLs. Setting playUrl adds device parameters
 * before storing it, and hasPlayableSource needs video sources plus at least one non-empty URL.
 */
package app.tellato.player

import android.util.ArrayMap
import app.util7.DeviceInfo
import app.util7.UrlUtils
import com.mirevio.tellato.player.bean.AuthRespData
import com.mirevio.tellato.player.bean.UrlRespData

class PlayData {
    var playId: String? = null
    var episode: Int = 0
    var episodeId: String? = null
    var seriesId: String? = null
    var token: String? = null
    var sessionUuid: String? = null
    var authData: AuthRespData? = null
    var urlData: UrlRespData? = null
    var videoSources: AuthRespData.VideoSources? = null
    var retryCount: Int = 0
    var hosts: String? = null
    var quality: Int = 0
    var loadTime: Long = 0
    var startTime: Long = 0

    var playUrl: String? = null
        set(value) {
            // Null or empty values are stored as given, with no parameters added.
            if (value.isNullOrEmpty()) {
                field = value
                return
            }
            val normalizeUrl = UrlUtils.setParams(value, ArrayMap<String, String>(3).apply {
                put("did", DeviceInfo.getDeviceId())
                put("oaid", DeviceInfo.getOaid())
                // suuid is only added when sessionUuid is already set, so assign sessionUuid
                // before playUrl.
                sessionUuid?.let { put("suuid", it) }
            })
            field = UrlProcessor.normalizeUrl(normalizeUrl)
        }
    var backupUrl: String? = null

    fun getFtimeSeconds(): Int = videoSources?.ftime?.takeIf { it.isNotEmpty() }?.toIntOrNull() ?: 0
    fun addHost(host: String): String {
        // Builds a comma-separated list, e.g. hosts "a" then addHost("b") gives "a,b".
        val newHosts = hosts?.takeIf { it.isNotEmpty() }?.let { "$it,$host" } ?: host
        hosts = newHosts
        return newHosts
    }

    fun getPayInfo(): AuthRespData.PayInfo? = authData?.authInfo?.payInfo
    fun hasPlayableSource(): Boolean {
        if (videoSources == null) return false
        return !playUrl.isNullOrEmpty() || !backupUrl.isNullOrEmpty()
    }
}
