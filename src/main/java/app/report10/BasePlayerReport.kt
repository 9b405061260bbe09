/*
 * Holds the playback state that player reporters share: the setters and callbacks below only copy
 * their arguments into fields, and subclasses read those fields when they build reports. The
 * context and session are fetched once, when an instance is built, so AppContext must already hold
 * a context by then. Nothing here clears the fields, so a value stays until a setter overwrites it
 * or a subclass resets it.
 */
package app.report10

import android.content.Context
import channel.AppSession
import com.mirevio.tellato.player.bean.AuthRespData
import com.mirevio.tellato.player.bean.UrlRespData
import app.core.AppContext

/**
 * 播放器上报基类，保存播放过程中的各项字段。
 */
abstract class BasePlayerReport : PlayerListener {

    val context: Context = AppContext.getContext()
    val sessionManager: AppSession = AppSession.getInstance()

    /**
     * Set only through setPlayerOptions and null until then.
     */
    var callback: PlayerInfo? = null

    var pageId: String = ""
    var channelId: String? = null
    /**
     * Written by setDramaId, which stores null as an empty string, so readers never see null here.
     */
    var sessionKey: String = ""
    var currentVideoId: String? = null
    var currentEpisodeId: String? = null
    var retryIndex: Int = 0

    /**
     * Starts at 1 and is replaced by whatever setPlayMode passes.
     */
    var playState: Int = 1
    var playUrl: String = ""
    var sourceType: String? = null
    var quality: String? = null
    var currentDefinition: String? = null
    var currentPlayToken: String? = null
    var currentSource: String? = null
    var currentSubtitleUrl: String? = null
    var currentCoverUrl: String? = null
    var currentVideoUrl: String? = null
    var extraInfo: String? = null
    var referrer: String? = null

    var authData: AuthRespData? = null
    var videoSources: AuthRespData.VideoSources? = null
    var urlData: UrlRespData? = null
    var hasPaid: Boolean = false

    /**
     * These flags and counters start at false or zero, and this class never changes them, so
     * subclasses own their updates.
     */
    var isRendered: Boolean = false
    var isBuffering: Boolean = false
    var isErrored: Boolean = false
    var isCompleted: Boolean = false
    var isSeeking: Boolean = false
    var isPlaying: Boolean = false

    var duration: Int = 0
    var position: Int = 0
    var bufferCount: Int = 0
    var errorCode: Int = 0

    var headerMap: Map<String, String>? = null
    var retryCount: Int = 0
    var errorMessage: String? = null

    override fun setPlayerOptions(playerOptions: PlayerInfo?) { callback = playerOptions }
    override fun setDramaId(drama_id: String?) { sessionKey = drama_id ?: "" }
    override fun setEpisodeId(episode_id: String?) { currentEpisodeId = episode_id }
    override fun setVideoId(videoId: String?) { currentVideoId = videoId }
    override fun setSource(source: String?) { currentSource = source }
    override fun setPlayMode(playMode: Int) { playState = playMode }
    override fun setSubtitleUrl(subtitle_url: String?) { currentSubtitleUrl = subtitle_url }
    override fun setCoverUrl(cover_url: String?) { currentCoverUrl = cover_url }
    override fun setVideoUrl(video_url: String?) { currentVideoUrl = video_url }
    override fun setPlayToken(play_token: String?) { currentPlayToken = play_token }
    override fun setDefinition(definition: String?) { currentDefinition = definition }
    override fun setHeaders(headers: Map<String, String>?) { headerMap = headers }
    override fun setSpeed(speed: Int) { retryIndex = speed }

    override fun onUrlLoaded(urlRespData: UrlRespData?) { this.urlData = urlRespData }
    override fun onAuthResult(authRespData: AuthRespData?) {
        // A null result still overwrites authData. Once hasPaid is true, it stays true even when a
        // later result has no pay info.
        authData = authRespData
        // 只会置为已付费，不会重置
        if (authRespData?.authInfo?.payInfo != null) {
            hasPaid = true
        }
    }

    // ===== 生命周期 =====
    override fun onResume() {}
    /**
     * These lifecycle hooks do nothing here, so a subclass overrides only the ones it needs.
     */
    override fun onStop() {}
    override fun onDestroy() {}
    override fun onPause() {}

    override fun onSourceSelected(selectedBean: AuthRespData.VideoSources?) { videoSources = selectedBean }
}
