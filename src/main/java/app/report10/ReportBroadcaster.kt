/*
 * Fans every PlayerListener call out to a list of child listeners, calling them in the order they
 * were added and passing the arguments unchanged. Only the player options are remembered, and
 * addReporter hands them to a listener added late. Ids, URLs, auth results and other earlier
 * setter values are not replayed, so a listener added after those calls never sees them. The class
 * is open, so a subclass can wrap its own handling around the forwarding.
 */
package app.report10

import com.mirevio.tellato.player.bean.AuthRespData
import com.mirevio.tellato.player.bean.UrlRespData

/**
 * 扇出广播：把每个 PlayerListener 调用转发给全部子 reporter。
 */
open class ReportBroadcaster : PlayerListener {

    /**
     * Holds the last value given to setPlayerOptions, kept only so addReporter can pass it on. It
     * is null until the first call.
     */
    private var callback: PlayerInfo? = null
    /**
     * May hold duplicates: a listener added twice is kept twice and then gets every call twice.
     */
    private val reporters: MutableList<PlayerListener> = ArrayList()

    /**
     * Stores the options before forwarding them, so listeners added later still receive them.
     */
    override fun setPlayerOptions(playerOptions: PlayerInfo?) {
        callback = playerOptions
        reporters.forEach { it.setPlayerOptions(playerOptions) }
    }

    override fun setDramaId(drama_id: String?) {
        reporters.forEach { it.setDramaId(drama_id) }
    }

    override fun setEpisodeId(episode_id: String?) {
        reporters.forEach { it.setEpisodeId(episode_id) }
    }

    override fun setVideoId(videoId: String?) {
        reporters.forEach { it.setVideoId(videoId) }
    }

    override fun setSubtitleUrl(subtitle_url: String?) {
        reporters.forEach { it.setSubtitleUrl(subtitle_url) }
    }

    override fun setCoverUrl(cover_url: String?) {
        reporters.forEach { it.setCoverUrl(cover_url) }
    }

    override fun setSource(source: String?) {
        reporters.forEach { it.setSource(source) }
    }

    override fun setPlayMode(playMode: Int) {
        reporters.forEach { it.setPlayMode(playMode) }
    }

    override fun setVideoUrl(video_url: String?) {
        reporters.forEach { it.setVideoUrl(video_url) }
    }

    override fun setPlayToken(play_token: String?) {
        reporters.forEach { it.setPlayToken(play_token) }
    }

    override fun setDefinition(definition: String?) {
        reporters.forEach { it.setDefinition(definition) }
    }

    override fun setHeaders(headers: Map<String, String>?) {
        reporters.forEach { it.setHeaders(headers) }
    }

    override fun setSpeed(speed: Int) {
        reporters.forEach { it.setSpeed(speed) }
    }

    override fun onUrlLoaded(urlRespData: UrlRespData?) {
        reporters.forEach { it.onUrlLoaded(urlRespData) }
    }

    override fun onSourceSelected(selectedBean: AuthRespData.VideoSources?) {
        reporters.forEach { it.onSourceSelected(selectedBean) }
    }

    override fun onAuthResult(authRespData: AuthRespData?) {
        reporters.forEach { it.onAuthResult(authRespData) }
    }

    override fun onResume() { reporters.forEach { it.onResume() } }
    override fun onStop() { reporters.forEach { it.onStop() } }
    override fun onDestroy() { reporters.forEach { it.onDestroy() } }
    override fun onPause() { reporters.forEach { it.onPause() } }
    override fun onPlayStart() { reporters.forEach { it.onPlayStart() } }
    override fun onPlayFinish() { reporters.forEach { it.onPlayFinish() } }
    override fun onPlayPause() { reporters.forEach { it.onPlayPause() } }
    override fun onPlayCompletion() { reporters.forEach { it.onPlayCompletion() } }
    override fun onPlayStartBuffer(cur_position: Int) {
        reporters.forEach { it.onPlayStartBuffer(cur_position) }
    }

    override fun onPlayEndBuffer(cur_position: Int) {
        reporters.forEach { it.onPlayEndBuffer(cur_position) }
    }

    /**
     * Error codes, extras and messages pass through as given. The broadcaster keeps no state
     * beyond the options, so all reporting logic lives in the children.
     */
    override fun onPlayError(code: Int, extra: Int, msg: String?) {
        reporters.forEach { it.onPlayError(code, extra, msg) }
    }

    override fun onPlayChangeStart(cur_definition: Int) {
        reporters.forEach { it.onPlayChangeStart(cur_definition) }
    }

    override fun onPlayChangeEnd(cur_definition: Int) {
        reporters.forEach { it.onPlayChangeEnd(cur_definition) }
    }

    override fun onPlayRenderStart(width: Int, height: Int) {
        reporters.forEach { it.onPlayRenderStart(width, height) }
    }

    override fun onPlayTick(cur_position: Int, duration: Int) {
        reporters.forEach { it.onPlayTick(cur_position, duration) }
    }

    /**
     * reset is forwarded, but the stored options and the listener list are left as they are.
     */
    override fun reset() { reporters.forEach { it.reset() } }

    override fun onErrorRetryNotLastOne(errorTimes: Int, total: Int) {
        reporters.forEach { it.onErrorRetryNotLastOne(errorTimes, total) }
    }

    override fun onErrorRetryLastOne(errorTimes: Int, total: Int, msg: String?) {
        reporters.forEach { it.onErrorRetryLastOne(errorTimes, total, msg) }
    }

    override fun onVideoTsSkip(openStartTime: String?, mTsPos: Int, mDuration: Int) {
        reporters.forEach { it.onVideoTsSkip(openStartTime, mTsPos, mDuration) }
    }

    /**
     * A null listener is ignored. The options are applied before the listener joins the list, so
     * it is configured before any forwarded call reaches it. If no options have been set yet, it
     * gets them with the next setPlayerOptions.
     */
    fun addReporter(listener: PlayerListener?) {
        if (listener == null) return
        if (callback != null) listener.setPlayerOptions(callback)
        reporters.add(listener)
    }
}
