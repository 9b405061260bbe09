/*
 * Fans each reporting call of the player out to a CDN reporter and a big-data reporter, both built
 * on the same player in the constructor. Setters first update the base callback through super and
 * then copy the same value into one or both reporters, so the three keep matching session, stream,
 * video and definition state. Home lifecycle callbacks drive the reports: resume sends a player
 * PV, pause ends the CDN play record, and stop can send a play start. Auth failures go through a
 * network sniff on a background thread, and when the sniff matches, the throwable is mapped to an
 * error code for the CDN reporter.
 */
package com.rallerel.oversea.play.velvivex.module.report

import channel.AppSession
import com.rallerel.imgo.util.ThreadManager
import com.rallerel.mpdt.data.PlayStatParams
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.report.entity.CategoryBean
import com.rallerel.oversea.play.report.entity.PlayerVideoBean
import com.rallerel.oversea.play.vod.report.VodReportCommonHelper
import com.rallerel.oversea.lansaza.imgoplayer.ImgoPlayer
import com.rallerel.oversea.lansaza.net.NetSniffer2
import com.rallerel.oversea.report.ReportManager
import com.cyvenor.aop.RunCatching
import com.cyvenor.task.http.HttpFormatException
import app.data2.DownloadTaskInfo
import lifecycle.IHomeLifeCycle
import app.model2.VideoAuthRespData
import app.model2.VideoSourcesItem
import app.model2.VideoUrlRespData
import player3.PlayerInfo
import playreport.PlayDataReport
import video.model.PlayerSourceInfo
import app.util7.PrefsKeys
import app.util7.TimeUtil
import java.net.SocketTimeoutException
import java.util.Date
import java.util.UUID

/**
 * 播放器上报代理类
 * 对分散的上报进行统一管理
 */
class NBPlayerReportProxy(player: PlayerInfo?) : PlayReportCallback(player), PlayDataReport, IHomeLifeCycle {
    /**
     * Both reporters start with the constructor's player; attachPlayer later moves them, along
     * with the base callback, to a new player through setPlayerInfo.
     */
    @JvmField
    val cdnReporter = NBCDNReporter(player)
    @JvmField
    val bigDataReporter = NBBigDataReporter(player)
    /**
     * Written by both setPlaySource and setPlayerSource; onResume passes it as the source of the
     * cache-list CV report.
     */
    @JvmField
    var playSource: String? = null
    /**
     * Chooses which page id onResume sends the player PV with: "60" plus a cache-list CV report
     * when true, "40" otherwise.
     */
    @JvmField
    var cacheListMode = false
    /**
     * A stop reports a play start when set; the progress goes out with an episode start.
     */
    @JvmField
    var reportStartOnStop = false
    @JvmField
    var progress = 0
    /** Whether the play shows a magic cube (the play page sets it when a cube is selected). */
    var isMagicCube = false

    init {
        // Every proxy gets the play type "vod" at construction, before any caller can set other
        // values.
        setPlayType("vod")
    }

    override fun setVideoCode(vcode: String?) {
        super.setVideoCode(vcode)
        bigDataReporter.setVideoCode(vcode)
    }

    override fun setAd(ad: Boolean) {
        super.setAd(ad)
        bigDataReporter.setAd(ad)
    }

    override fun setStreamId(id: String?) {
        super.setStreamId(id)
        cdnReporter.setStreamId(id)
        bigDataReporter.setStreamId(id)
    }

    override fun setSessionId(id: String?) {
        super.setSessionId(id)
        cdnReporter.setSessionId(id)
        bigDataReporter.setSessionId(id)
    }

    override fun setCurrentVideoId(videoId: String?) {
        super.setCurrentVideoId(videoId)
        cdnReporter.setCurrentVideoId(videoId)
        bigDataReporter.setCurrentVideoId(videoId)
    }

    override fun setCurrentVideoDefinition(definition: Int) {
        super.setCurrentVideoDefinition(definition)
        cdnReporter.setCurrentVideoDefinition(definition)
        bigDataReporter.setCurrentVideoDefinition(definition)
    }

    override fun setConfig(completeTaskInfo: DownloadTaskInfo?) {
        super.setConfig(completeTaskInfo)
        cdnReporter.setConfig(completeTaskInfo)
        bigDataReporter.setConfig(completeTaskInfo)
    }

    override fun setPlayerListener(videoInfo: VideoUrlRespData?) {
        // Unlike the setters around it, this one assigns the inherited videoSelector directly
        // instead of calling super, then copies the data to both reporters.
        videoSelector = videoInfo
        cdnReporter.setPlayerListener(videoInfo)
        bigDataReporter.setPlayerListener(videoInfo)
    }

    override fun setErrorCode(errorCode: Int) {
        super.setErrorCode(errorCode)
        cdnReporter.setErrorCode(errorCode)
        bigDataReporter.setErrorCode(errorCode)
    }

    override fun setBufferCount(bufferCount: Int) {
        super.setBufferCount(bufferCount)
        cdnReporter.setBufferCount(bufferCount)
        bigDataReporter.setBufferCount(bufferCount)
    }

    override fun setPlayModeChange(mode: Int) {
        super.setPlayModeChange(mode)
        cdnReporter.setPlayModeChange(mode)
        bigDataReporter.setPlayModeChange(mode)
    }

    override fun setSessionId2(id: String?) {
        super.setSessionId2(id)
        cdnReporter.setSessionId2(id)
        bigDataReporter.setSessionId2(id)
    }

    override fun setPlayerInfo(playerInfo: PlayerInfo?) {
        super.setPlayerInfo(playerInfo)
        cdnReporter.setPlayerInfo(playerInfo)
        bigDataReporter.setPlayerInfo(playerInfo)
    }

    override fun setPlayerSettings(settings: VideoAuthRespData?) {
        super.setPlayerSettings(settings)
        cdnReporter.setPlayerSettings(settings)
        bigDataReporter.setPlayerSettings(settings)
    }

    override fun setOrderInfo(orderInfo: VideoSourcesItem?) {
        super.setOrderInfo(orderInfo)
        cdnReporter.setOrderInfo(orderInfo)
        bigDataReporter.setOrderInfo(orderInfo)
    }

    /**
     * 设置是否进入速览模式
     */
    override fun setJustLookVIP(isJustLookVIP: Boolean) {
        // Only the big-data reporter gets this value; neither super nor the CDN reporter is
        // called.
        bigDataReporter.setJustLookVIP(isJustLookVIP)
    }

    /**
     * 设置播放模块id
     */
    override fun setModuleId(moduleId: String) {
        bigDataReporter.setModuleId(moduleId)
    }

    fun setGameId(gameId: String) {
        bigDataReporter.setGameId(gameId)
    }

    /**
     * 设置点击播放pv来源source
     */
    fun setPvSource(sourceCode: String?) {
        bigDataReporter.setSourceCode(sourceCode)
    }

    fun setPlaySource(source: String?) {
        playSource = source
    }

    fun setPlayerSource(source: String?) {
        playSource = source
    }

    fun getPlaySource(): String? {
        return playSource
    }

    /**
     * 设置附加lob参数
     */
    fun setExtraLob(lob: String) {
        bigDataReporter.setPointParam(lob)
    }

    fun getPvSessionId(): String? {
        return bigDataReporter.getNewSuuid()
    }

    fun setSessionUuid(suuid: String) {
        bigDataReporter.setNewSuuid(suuid)
    }

    fun getBigDataSessionId(): String? {
        return bigDataReporter.getCpnCode()
    }

    fun setCacheListMode(mode: Boolean) {
        cacheListMode = mode
    }

    fun setCurrentChannel(cid: String?) {
        // Stored on the app-wide session rather than in this proxy, so it outlives the proxy;
        // sendPlayerPv(pageId) reads it back as the channel.
        AppSession.getInstance().playerId = cid
    }

    /**
     * 发送《PV上报》埋点
     */
    fun sendPlayerPv(pageId: String?, source: String?, channel: String?, moduleId: String?) {
        // The page source is stored both in the base callback and in the big-data reporter before
        // the PV is sent.
        setPageSource(source)
        bigDataReporter.setPageSource(source)
        bigDataReporter.sendPlayerPVData(
            pageId,
            videoId,
            channel,
            moduleId
        )
    }

    /**
     * 发送《选集点击》
     */
    fun sendEpisodeStart(pageId: String?, ctl: String?, datatype: String?, plid: String?) {
        bigDataReporter.sendVodSeriesPlayData(pageId, ctl, datatype, plid, progress.toString())
    }

    fun sendPlayerPv(pageId: String?) {
        // Sends an empty source and module id, with the channel that setCurrentChannel last stored
        // on the session.
        sendPlayerPv(pageId, "", AppSession.getInstance().playerId, "")
    }

    fun sendMeetPv(pageId: String?, ctl: String?, datatype: String?) {
        bigDataReporter.sendMeetPVData(pageId, ctl, datatype)
    }

    fun sendPageClick(pageId: String?, ctl: String?, datatype: String?) {
        bigDataReporter.sendEventClick(pageId, ctl, datatype)
    }

    fun sendPageShow(pageId: String?, ctl: String?, datatype: String?) {}

    fun sendPageEvent(pageId: String?, event: String?) {}

    fun reportCategoryVideo(
        source: Any?,
        category: CategoryBean?,
        video: PlayerVideoBean?,
        position: Int,
        pageId: String?
    ) {}

    fun reportPlayAction(action: String?, value: String?, type: Int) {
        bigDataReporter.sendRateEvent(action, value, type)
    }

    fun sendPlayEvent() {
        bigDataReporter.reportPvStart()
    }

    fun resetPVReportParams() {
        bigDataReporter.resetPVReportParams()
    }

    fun setJustLookEnabled(justLookEnabled: Boolean) {
        // Kept in two places, the base callback's field and the big-data reporter's copy, so both
        // hold the same value.
        this.justLookEnabled = justLookEnabled
        bigDataReporter.justLookEnabled = justLookEnabled
    }

    fun setPreviewFlag(cpn108Flag: Boolean) {
        bigDataReporter.setUseCpn108(cpn108Flag)
    }

    override fun setAbt(abt: String) {
        bigDataReporter.setAbt(abt)
    }

    /**
     * 倍速播放
     */
    fun setPlaybackSpeed(speed: Float) {
        // Only five exact speeds are reported, each with its own call: 0.25, 0.5, 1.25, 1.5 and
        // 2.0; any other value, including 1.0, sends nothing. These float values widen to double
        // exactly (for example, 1.25f becomes 1.25), so the equality checks match.
        if (speed.toDouble() == 0.5) {
            bigDataReporter.reportSpeed1()
        } else if (speed.toDouble() == 1.25) {
            bigDataReporter.reportSpeed2()
        } else if (speed.toDouble() == 1.5) {
            bigDataReporter.reportSpeed3()
        } else if (speed.toDouble() == 2.0) {
            bigDataReporter.reportSpeed4()
        } else if (speed.toDouble() == 0.25) {
            bigDataReporter.reportSpeed0()
        }
    }

    fun setMuted(isMuted: Boolean) {
        bigDataReporter.reportFastForward(isMuted)
    }

    override fun onCreate() {
        // Only the CDN reporter takes part in onCreate.
        cdnReporter.onCreate()
    }

    override fun onResume() {
        cdnReporter.onResume()
        if (cacheListMode) {
            sendPlayerPv("60")
            ReportManager.getInstance().reportCv("c_huancunliebiao", playSource, null)
        } else {
            sendPlayerPv("40")
        }
        // The debug flag triggers a single finishUpload and is then cleared, so later resumes skip
        // this step until the flag is set again.
        if (PlayStatParams.isDebug) {
            bigDataReporter.finishUpload()
            PlayStatParams.isDebug = false
        }
    }

    override fun onPause() {
        // Pausing ends the CDN play record through onPlayFinish; the big-data reporter is not
        // called here.
        onPlayFinish()
    }

    override fun onStop() {
        if (reportStartOnStop) {
            onPlayStart()
        }
    }

    override fun actStopPlay() {
        if (getCurrentPlayer() != null) {
            // Stop reports go out only when a player exists and has either completed or moved off
            // position 0; a player still at position 0 that has not completed sends nothing to
            // either reporter.
            if (getCurrentPlayer()!!.isCompletion || getCurrentPlayer()!!.currentPosition != 0) {
                cdnReporter.actStopPlay()
                bigDataReporter.actStopPlay()
            }
        }
    }

    override fun getPlayUrlFail(code: Int, error: Throwable, time: Long, isRequest: Boolean) {
        cdnReporter.getPlayUrlFail(code, error, time, isRequest)
    }

    override fun getPlayUrlSuccess(code: Int, requestInfo: PlayerSourceInfo) {
        cdnReporter.getPlayUrlSuccess(code, requestInfo)
    }

    override fun authSuccess(
        errorMessage: String,
        errorLogMessage: String,
        error: PlayerSourceInfo
    ) {
        cdnReporter.authSuccess(errorMessage, errorLogMessage, error)
    }

    /** An auth answer without video sources: none of the reporters has a report for it. */
    fun authSourceEmpty(info: PlayerSourceInfo) {}

    override fun authError(errorLogMessage: String, error: PlayerSourceInfo) {
        // When there is a recommendation source and reporting is still enabled, an auth error
        // turns reporting off before the CDN reporter records the error.
        if (recommendSource != null && isReportEnabled) {
            setReportEnabled(false)
        }
        cdnReporter.authError(errorLogMessage, error)
    }

    override fun authFailed(
        errorCode: Int,
        errorSubCode: Int,
        url: String,
        httpException: Boolean,
        error: Throwable,
        info: PlayerSourceInfo
    ) {
        // An auth failure is not passed straight to a reporter; it goes only to the network sniff,
        // which decides whether a CDN auth error is sent.
        netSniffer(errorCode, httpException, error, info)
    }

    @RunCatching
    private fun netSniffer(
        errorCode: Int,
        httpException: Boolean,
        error: Throwable?,
        info: PlayerSourceInfo?
    ) {
        // The sniff and any report it makes run on ThreadManager, so the caller does not wait for
        // the network check.
        ThreadManager.execute { reportSniffError(error, errorCode, this, httpException, info) }
    }

    override fun onPlayStart2() {
        cdnReporter.onPlayStart2()
    }

    /**
     * 上报cdn.reportPlayUrlSuccess
     */
    fun reportPlayRequest(
        _clientIP: String?,
        _kvParams: VideoSourcesItem?,
        _sourceType: Int,
        requestInfo: PlayerSourceInfo?
    ) {
        cdnReporter.reportPlayUrlSuccess(_clientIP, _kvParams, 4, requestInfo)
    }

    fun reportPlayOutcome(
        _clientIP: String?,
        _kvParams: VideoSourcesItem?,
        _serverIP: String?,
        _trace105: String?,
        _sourceType: Int,
        httpException: Boolean,
        _errorCode: Int,
        info: PlayerSourceInfo?
    ) {
        cdnReporter.reportPlayUrlError(
            _clientIP,
            _kvParams,
            4,
            _serverIP,
            _trace105,
            httpException,
            _errorCode,
            info
        )
    }

    fun reportPlayMeta(
        _kvParams: VideoSourcesItem?,
        urlRespData: VideoUrlRespData?,
        _sourceType: String?,
        _cvCount: Int,
        _cdnCount: Int,
        detail: String?,
        httpException: Boolean
    ) {
        cdnReporter.reportErrorWithVersion(
            _kvParams,
            urlRespData,
            4,
            _sourceType,
            _cvCount,
            _cdnCount,
            httpException
        )
    }

    fun reportTimeoutError(info: PlayerSourceInfo?) {
        // Uses the same code as the SocketTimeoutException branch of reportSniffError, with the
        // HTTP flag true and code 200.
        cdnReporter.reportAuthError("103000", true, 200, info)
    }

    override fun onBackPressed() {
        bigDataReporter.onBackPressed()
    }

    override fun onDestroy() {
        // Both reporters are told of destruction, the CDN reporter first.
        cdnReporter.onDestroy()
        bigDataReporter.onDestroy()
    }

    override fun onPageChanged(type: Int, pageName: String, isWebViewPage: Boolean) {}
    override fun onPageEnter(pageName: String) {}
    override fun onPageLeave(pageName: String) {}
    override fun onPlayStartBuffer(pos: Int) {
        // Buffer start reaches both reporters, while buffer end in onPlayEndBuffer goes only to
        // the big-data reporter.
        cdnReporter.onPlayStartBuffer(pos)
        bigDataReporter.onPlayStartBuffer(pos)
    }

    fun onPlayChangeEnd(pos: Int, extraParams: Map<String, String>) {
        // This overload adds extra key-value pairs to the big-data record; the override below
        // passes only the position.
        bigDataReporter.onPlayChangeEnd(pos, extraParams)
    }

    override fun onPlayChangeEnd(pos: Int) {
        bigDataReporter.onPlayChangeEnd(pos)
    }

    override fun onPlayPause() {
        bigDataReporter.onPlayPause()
    }

    override fun onPlayChangeStart(pos: Int) {
        bigDataReporter.onPlayChangeStart(pos)
    }

    override fun onPlayStart() {
        bigDataReporter.onPlayStart()
    }

    override fun onPlayEndBuffer(pos: Int) {
        bigDataReporter.onPlayEndBuffer(pos)
    }

    override fun setPlayInfo(data: PlayInfoData?) {
        playInfoData = data
        bigDataReporter.setPlayInfo(data)
    }

    override fun onPrepare() {}

    override fun onReady() {}

    override fun onStartPlay() {}

    override fun onPlayPosition(position: Int) {}

    override fun onRequestError(
        errorCode: String,
        errmsg: String,
        code: Int,
        subCode: Int,
        requestInfo: PlayerSourceInfo
    ) {}

    override fun setReportDate(dateNo: String) {
        bigDataReporter.setReportDate(dateNo)
    }

    override fun finish() {
        bigDataReporter.finish()
    }

    override fun onPlayFinish() {
        cdnReporter.onPlayFinish()
    }

    override fun onPlayError(errorCode: Int, errorSubCode: Int, playerType: String) {
        if (getCurrentPlayer() != null) {
            // When a player exists, its player version, the decode type and the H.264 decoder go
            // to the shared helper together with the constant 2.
            VodReportCommonHelper.reportPlayerParams(
                getCurrentPlayer()!!.playerVersion,
                getDecodeType(),
                ImgoPlayer.getH264Decoder(),
                2
            )
        }
        // The last position is reset to 0 first, so with no player it stays 0; otherwise it
        // becomes the player's current position, for example 45000.
        setLastPosition(0)
        if (getCurrentPlayer() != null) {
            setLastPosition(getCurrentPlayer()!!.currentPosition)
        }
    }

    override fun onPlayCompletion() {
        cdnReporter.onPlayCompletion()
        bigDataReporter.onPlayCompletion()
    }

    override fun onVideoInfo(videoInfo: PlayerVideoBean, pid: Int) {}

    fun attachPlayer(player: PlayerInfo?) {
        // Goes through setPlayerInfo, so the base callback and both reporters switch to the new
        // player together.
        setPlayerInfo(player)
    }

    fun getCurrentPlayer(): PlayerInfo? {
        return player
    }

    override fun onVideoTsSkip(url: String?, ts: Int, skipCount: Int) {
        cdnReporter.onVideoTsSkip(url, ts, skipCount)
    }

    /**
     * The URL that an error retry asks next: the CDN records report it in place of the play URL;
     * an empty one (the retries ended) gives the play URL back.
     */
    fun setRetryUrl(url: String?) {
        // Null and "" both clear the cached text to null, so an empty string is never stored.
        cdnReporter.cachedInfoText = if (url.isNullOrEmpty()) null else url
    }

    override fun onErrorRetryLastOne(errorCode: Int, errorSubCode: Int, playerType: String) {
        cdnReporter.onErrorRetryLastOne(errorCode, errorSubCode, playerType)
        // After the CDN reporter records the final retry failure, actStopPlay sends the stop
        // reports, subject to its player and position check.
        actStopPlay()
    }

    override fun onErrorRetryNotLastOne(errorCode: Int, errorSubCode: Int) {
        cdnReporter.onErrorRetryNotLastOne(errorCode, errorSubCode)
        // Once the player is past its first frame, a retry that is not the last one sets the
        // buffer count to 3.
        if (getCurrentPlayer() != null && !getCurrentPlayer()!!.isBeforeFirstFrame) {
            bufferCount = 3
        }
    }

    override fun onPlayRenderStart(code: Int, info: Int) {
        cdnReporter.onPlayRenderStart(code, info)
    }

    @RunCatching
    override fun onPlayTick(pos: Int, duration: Int) {
        // seekCount grows only when duration is a multiple of 300 and seekCount is below 5, so it
        // never passes 5; for example, a duration of 600 qualifies and 601 does not.
        if (duration % 300 == 0
            && seekCount < 5
        ) {
            val reportCount = PrefsKeys.getInt("intradayReportCounter", 0)
            val now = Date(System.currentTimeMillis())
            val lastReportTime = Date(
                PrefsKeys.getLong(
                    "reporttime", 0L
                )
            )
            // On the same day as the stored report time, the count rises only while the stored
            // daily counter is below 100. On any other day the counter resets to 0, the time is
            // stamped as now and the count rises. The stored time defaults to 0 (the epoch), so
            // the first tick ever takes the new-day branch.
            if (TimeUtil.isSameDay(now, lastReportTime)) {
                // 当天
                if (reportCount < 100) {
                    seekCount++
                }
            } else {
                // 非当天
                PrefsKeys.putInt("intradayReportCounter", 0)
                PrefsKeys.putLong("reporttime", System.currentTimeMillis())
                seekCount++
            }
        }
        // The big-data tick is sent on every call, whatever the branch above did.
        bigDataReporter.onPlayTick(pos, duration)
    }

    fun flushCdnReport() {
        cdnReporter.releaseCdnReport()
    }

    fun flushBigData() {
        bigDataReporter.reportPvStop()
    }

    fun reset() {
        bigDataReporter.reset()
    }

    fun refreshSessionId() {
        // Gives the app-wide session a new random device UUID; the reporters' own session ids are
        // not changed here.
        AppSession.getInstance().deviceUuid = UUID.randomUUID().toString()
    }

    fun onLeaveSession(isFinish: Boolean) {
        // The config is cleared in the base callback and both reporters first; only when not
        // finishing does the proxy also send stop reports and release the CDN record.
        setConfig(null)
        if (!isFinish) {
            actStopPlay()
            flushCdnReport()
        }
    }

    fun prepare() {}

    override fun release() {}

    companion object {
        @JvmStatic
        fun reportSniffError(
            error: Throwable?,
            errorCode: Int,
            proxy: NBPlayerReportProxy,
            httpException: Boolean,
            info: PlayerSourceInfo?
        ) {
            // A new NetSniffer2 is made on each call, and only its match result decides whether
            // anything is reported.
            if (NetSniffer2().isSniffMatched) {
                var errCode: String
                // SocketTimeoutException maps to "103000", HttpFormatException to "102000", and
                // anything else to "101" followed by the code; for example, errorCode 404 gives
                // "101404" and -1 gives "101-1".
                if (error is SocketTimeoutException) {
                    errCode = "103000"
                } else if (error is HttpFormatException) {
                    errCode = "102000"
                } else {
                    errCode = "101" + errorCode
                }
                proxy.cdnReporter.reportAuthError(errCode, httpException, errorCode, info)
            }
        }
    }
}
