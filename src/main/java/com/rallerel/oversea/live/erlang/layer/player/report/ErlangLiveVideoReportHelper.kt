/*
 * Reports playback of one live player: a CDN quality report, a periodic heartbeat, a play-start
 * event and quality-switch events. Player lifecycle callbacks (prepared, start, tick, buffer,
 * error, pause, resume, completion, destroy) drive these reports and read position, P2P flags and
 * extra info from the wrapped PlayerInfo. The single CDN report lives in cdnReport and is gated by
 * reportIdle, so a new one is built only after the previous one was stopped. isStopped marks a
 * stop that onResume may recover from, heartbeatStopped keeps the closing heartbeat to one per
 * session, and release() resets every field.
 */
package com.rallerel.oversea.live.erlang.layer.player.report

import com.rallerel.imgo.global.AppConstants
import com.rallerel.imgo.global.PlayerFlags
import com.rallerel.mpdt.data.LiveAPlayData
import com.rallerel.mpdt.statistics.bigdata.LiveEventReporter
import com.rallerel.mpdt.statistics.bigdata.LiveSwitchReporter
import com.rallerel.mpdt.statistics.cdn.FenvaRaReport
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveItemSourceEntity
import com.cyvenor.aop.RunCatching
import app.core.AppContext
import app.util7.DeviceInfo
import app.util7.ParseUtils
import channel.AppSession
import player3.PlayerInfo
import java.util.UUID

/**
 * 直播视频上报。
 */
class ErlangLiveVideoReportHelper(private val mPlayer: PlayerInfo) {

    companion object {
        const val CODE_Z = "82"
        const val CODE_A = "83"
        const val CODE_B = "84"

    }

    /**
     * Created in initReporters and nulled by release; after that, every call made through them
     * with a safe call does nothing.
     */
    private var eventReporter: LiveEventReporter? = null
    private var switchReporter: LiveSwitchReporter? = null
    private var cdnReport: FenvaRaReport? = null
    /**
     * Passed to the CDN report as its extra params and as the key for stop; release resets it.
     */
    private var reportKey = ""
    private var sessionId: String? = null
    /**
     * setBaseLiveData sets this to 4; it is sent with every detailed heartbeat.
     */
    private var heartbeatType = 0
    private var playType = 0
    /**
     * While true, the next onPlayStart opens a new session id and sends the play-start event.
     */
    private var isFirstPlay = false
    private var videoType = 0
    private var playId: String? = null
    private var catId: String? = null
    /**
     * Set by the stop paths (stopAndClear, onPause, onDestroy) and cleared only by onResume once
     * it has restarted the CDN report.
     */
    private var isStopped = false
    /**
     * True while no CDN report is running; startCdnReport and onResume build a new report only
     * while it is true.
     */
    private var reportIdle = true
    private var isAd = false
    private var playUrl: String? = null
    private var sourceUrl: String? = null
    private var cpn: String? = null
    private var definition: Int = 0
    /**
     * False from onPlayStart until a closing heartbeat (event 2 or 3) has been sent.
     */
    private var heartbeatStopped = true
    private var payType = 0
    private var sid: String? = null
    private var liveId: String? = null
    private var activeId: String? = null

    /**
     * Because initReporters creates a random session id, getSessionId is non-null before the first
     * playback.
     */
    init {
        initReporters()
    }

    /**
     * Runs the same CDN stop steps as onPause, but sends no heartbeat and leaves isFirstPlay
     * unchanged.
     */
    fun stopAndClear() {
        actStopPlay()
        isStopped = true
        releaseCdnReport()
    }

    /**
     * 停止播放
     */
    @RunCatching
    fun actStopPlay() {
        // Stops the running report but keeps the object, so releaseCdnReport can cancel it
        // afterwards; without a report it only skips.
        if (cdnReport != null) {
            var isP2p = false
            if (null != mPlayer.reportParams) {
                // A report counts as P2P only when reportParams exists and p2ps is 1 or 2; every
                // other value counts as non-P2P. The same check recurs in each CDN call.
                isP2p =
                    mPlayer.reportParams!!.p2ps == 1 || mPlayer.reportParams!!.p2ps == 2
            }
            cdnReport?.stop(reportKey, isP2p)
            reportIdle = true
        }
    }

    /**
     * 启动CDN上报
     */
    fun startCdnReport() {
        // Keeps a second report from starting while one runs; onPlayPrepared calls this.
        if (reportIdle) {
            releaseCdnReport()
            var isP2p = false
            if (null != mPlayer.reportParams) {
                isP2p =
                    mPlayer.reportParams!!.p2ps == 1 || mPlayer.reportParams!!.p2ps == 2
            }
            // Derived from the player position, e.g. currentPosition 12 gives the string "12000".
            val delay = mPlayer.currentPosition * 1000
            // The source URL takes precedence, and the second argument is true only when a source
            // URL was set.
            val realUrl = sourceUrl ?: playUrl
            cdnReport = FenvaRaReport(
                realUrl,
                sourceUrl != null,
                videoType,
                definition,
                delay.toString(),
                "",
                reportType.toString()
            )
            cdnReport?.reportFlag = true
            cdnReport?.setExtraParams(reportKey)
            // smt and dlt stay 0 when the player has no extra info.
            var smt: Long = 0
            var dlt: Long = 0
            val extraInfo = mPlayer.playerExtraInfo
            if (null != extraInfo) {
                smt = extraInfo.smt
                dlt = extraInfo.dlt
            }
            cdnReport?.start(isP2p, smt, dlt)
            reportIdle = false
        }
    }

    val player: PlayerInfo
        get() = mPlayer

    /**
     * 关于切换清晰度的CDN上报
     */
    @RunCatching
    fun changeDefinitionClick() {
        // Stops the report and marks it idle, so the next startCdnReport builds a fresh report
        // that carries the definition set afterwards.
        if (cdnReport != null) {
            var isP2p = false
            if (null != mPlayer.reportParams) {
                isP2p =
                    mPlayer.reportParams!!.p2ps == 1 || mPlayer.reportParams!!.p2ps == 2
            }
            cdnReport?.stop(reportKey, isP2p)
            reportIdle = true
        }
    }

    /**
     * 当前播放ID
     * @return uuid
     */
    fun getSessionId(): String? {
        return sessionId
    }

    /**
     * 当前播放器组合类型
     * @return 类型
     */
    val reportType: Int
        get() {
            // Example: in P2P mode the type is 41 whatever the other flags are; otherwise an open
            // source module gives 32 with accurate seek and 30 without; accurate seek alone gives
            // 31; otherwise 4.
            var type = 4
            if (null != mPlayer) {
                if (isP2pMode) {
                    type = 41
                } else if (mPlayer.isImgoSourceModuleOpen) {
                    type =
                        if (mPlayer.isAccurateSeekEnable) 32 else 30
                } else if (mPlayer.isAccurateSeekEnable) {
                    type = 31
                }
            }
            return type
        }

    // ----------------------------------------- 初始化 ---------------------------------------------------------------------------

    private fun initReporters() {
        // Both reporters use the application context, so they do not hold any screen's context.
        eventReporter = LiveEventReporter.create(AppContext.getContext())
        switchReporter = LiveSwitchReporter.create(AppContext.getContext())
        playType = 1
        isFirstPlay = true
        // onPlayStart replaces this id again when isFirstPlay is true.
        sessionId = UUID.randomUUID().toString()
    }

    // ----------------------------------------- 属性方法---------------------------------------------------------------------------

    /**
     * 用户是否处于一个P2P的工作状态。
     */
    val isP2pMode: Boolean
        get() {
            var open = false
            if (AppConstants.isFlagH) {
                open = PlayerFlags.sIsLive
            }
            // The result depends only on reportParams: true when p2ps is 1 or 2, false when
            // reportParams is missing.
            if (null != mPlayer.reportParams) {
                return mPlayer.reportParams!!.p2ps == 1 || mPlayer.reportParams!!.p2ps == 2
            }
            return false
        }

    /**
     * Cancels and then drops the reference; when no report exists it does nothing.
     */
    private fun releaseCdnReport() {
        if (cdnReport != null) {
            cdnReport?.cancel()
            cdnReport = null
        }
    }

    /**
     * 是否为广告
     * @param ad
     */
    fun setAd(ad: Boolean) {
        isAd = ad
    }

    /**
     * 设置视频类型
     * @param videoType
     */
    fun setVideoType(videoType: Int) {
        this.videoType = videoType
    }

    fun setCpn(cpn: String) {
        this.cpn = cpn
    }

    fun setDefinition(definition: Int) {
        this.definition = definition
    }

    fun setSourceUrl(sourceUrl: String) {
        this.sourceUrl = sourceUrl
    }

    /**
     * 应用播放参数
     * @param entity
     */
    fun applyEntity(entity: ErlangLiveItemSourceEntity?) {
        // A null entity leaves the definition, URL and sid unchanged.
        if (entity == null) {
            return
        }
        // The definition string is converted with ParseUtils.parseInt before it is stored.
        setDefinition(ParseUtils.parseInt(entity.definition))
        setPlayUrl(entity.url)
        sid = entity.sid
    }

    fun setSessionId(sessionId: String?) {
        this.sessionId = sessionId
    }

    /**
     * 停止上报
     */
    @RunCatching
    fun onDestroy() {
        // Order: closing heartbeat once, stop and cancel the CDN report, then release. After this
        // the heartbeat and switch reporters are null, so those calls send nothing.
        isFirstPlay = false
        if (!heartbeatStopped) {
            // Event 2 is sent on destroy and on a foreground pause, 3 on completion, and 4 on
            // every 60th tick.
            sendLiveHeartbeat(sessionId, heartbeatType, 2)
            heartbeatStopped = true
        }
        actStopPlay()
        isStopped = true
        releaseCdnReport()
        release()
    }

    /**
     * 直播升降码
     * @param changeSignature
     * @param source
     * @param videoId
     * @param sessionId 播放唯一ID（播放会话）
     * @param url
     * @param definition
     * @param fromCdn
     */
    @RunCatching
    fun onLiveSwitch(
        changeSignature: Int,
        source: String?,
        videoId: String?,
        sessionId: String?,
        url: String?,
        definition: String?,
        fromCdn: String?
    ) {
        // After release switchReporter is null and the switch event is dropped.
        if (null != switchReporter) {
            switchReporter?.sendSwitch(
                AppContext.getContext(),
                changeSignature,
                source,
                videoId,
                sessionId,
                url,
                definition,
                fromCdn
            )
        }
    }

    @RunCatching
    fun onPause(isForeground: Boolean) {
        isFirstPlay = false
        // The closing heartbeat is sent only for a foreground pause, but the CDN report is stopped
        // in both cases and isStopped is set so that onResume can restart it.
        if (isForeground && !heartbeatStopped) {
            sendLiveHeartbeat(sessionId, heartbeatType, 2)
            heartbeatStopped = true
        }
        actStopPlay()
        isStopped = true
        releaseCdnReport()
    }

    /**
     * 播放结束
     */
    @RunCatching
    fun onPlayCompletion() {
        // isStopped is not set here, so onResume does not restart a report after completion unless
        // a stop path ran before.
        if (!heartbeatStopped) {
            sendLiveHeartbeat(sessionId, heartbeatType, 3)
            heartbeatStopped = true
        }
        actStopPlay()
        releaseCdnReport()
    }

    /**
     * 播放错误
     * @param category
     * @param errorType
     * @param desc
     */
    @RunCatching
    fun onPlayError(category: Int, errorType: Int, desc: String?) {
        // Errors before the first frame are not reported. The retry code is
        // "9.category.errorType", e.g. category 2 with type 5 gives "9.2.5".
        if (cdnReport != null && !mPlayer.isBeforeFirstFrame) {
            var isP2p = false
            if (null != mPlayer.reportParams) {
                isP2p =
                    mPlayer.reportParams!!.p2ps == 1 || mPlayer.reportParams!!.p2ps == 2
            }
            cdnReport?.reportRetry("9.$category.$errorType", isP2p)
            // After the retry is reported, the report is dropped and marked idle so that the next
            // prepare starts a new one.
            releaseCdnReport()
            reportIdle = true
        }
    }

    @RunCatching
    fun onPlayPrepared() {
        startCdnReport()
    }

    @RunCatching
    fun onPlayStart() {
        // Pause and destroy clear isFirstPlay, so a start after resume sends no second play-start
        // event; only init and onSwitchCamera set it again.
        if (isFirstPlay) {
            sessionId = UUID.randomUUID().toString()
            heartbeatStopped = false
            // The 4 passed here becomes pt, while the playType field becomes acp.
            postLiveStaticsVv(sessionId, 4)
            isFirstPlay = false
        }
    }

    @RunCatching
    fun onPlayStartBuffer(id: Int) {
        if (null != cdnReport) {
            // Only buffer id 1 after the first frame reaches the CDN report; onPlayEndBuffer has
            // no body.
            if (id == 1 && !mPlayer.isBeforeFirstFrame) {
                var isP2p = false
                if (null != mPlayer.reportParams) {
                    isP2p =
                        mPlayer.reportParams!!.p2ps == 1 || mPlayer.reportParams!!.p2ps == 2
                }
                cdnReport?.startBuffer(isP2p)
            }
        }
    }

    /**
     * @param position
     * @param tickNum 心跳与CDN上报按此计数触发
     */
    @RunCatching
    fun onPlayTick(position: Int, tickNum: Int) {
        // Example: tick 60 sends a heartbeat, tick 120 only a heartbeat, and tick 300 both a
        // heartbeat and a speed report.
        if (tickNum % 60 == 0) {
            sendLiveHeartbeat(sessionId, heartbeatType, 4)
        }
        if (tickNum % 300 == 0) {
            if (null != cdnReport) {
                cdnReport?.reportFlag = true
                var smt: Long = 0
                var dlt: Long = 0
                val extraInfo = mPlayer.playerExtraInfo
                if (null != extraInfo) {
                    smt = extraInfo.smt
                    dlt = extraInfo.dlt
                }
                cdnReport?.reportSpeed(smt, dlt)
            }
        }
    }

    @RunCatching
    fun onResume() {
        // Runs only after a stop path left the report idle. Unlike startCdnReport, it uses playUrl
        // alone, passes false as the source flag and does not set extra params.
        if (isStopped && reportIdle) {
            if (cdnReport != null) {
                releaseCdnReport()
            }
            var isP2p = false
            if (null != mPlayer.reportParams) {
                isP2p =
                    mPlayer.reportParams!!.p2ps == 1 || mPlayer.reportParams!!.p2ps == 2
            }
            val delay = mPlayer.currentPosition * 1000
            cdnReport = FenvaRaReport(
                playUrl,
                false,
                videoType,
                definition,
                delay.toString(),
                "",
                reportType.toString()
            )
            cdnReport?.reportFlag = true
            var smt: Long = 0
            var dlt: Long = 0
            val extraInfo = mPlayer.playerExtraInfo
            if (null != extraInfo) {
                smt = extraInfo.smt
                dlt = extraInfo.dlt
            }
            cdnReport?.start(isP2p, smt, dlt)
            reportIdle = false
            // Clearing isStopped keeps a second onResume from rebuilding the report.
            isStopped = false
        }
    }

    @RunCatching
    fun onSwitchCamera() {
        // The foreground pause sends the closing heartbeat and stops the CDN report. The session
        // ids are then read again from AppSession, and isFirstPlay makes the next onPlayStart open
        // a new session, while onResume restarts the report because the pause left it stopped and
        // idle.
        onPause(true)
        playType = 1
        catId = AppSession.getInstance().catId
        playId = AppSession.getInstance().playId
        isFirstPlay = true
        onResume()
    }

    /**
     *
     * @param errorCode
     * @param category
     * @param errorType
     */
    @RunCatching
    fun onVideoTsSkip(errorCode: String?, category: Int, errorType: Int) {
        if (cdnReport != null) {
            var isP2p = false
            if (null != mPlayer.reportParams) {
                isP2p =
                    mPlayer.reportParams!!.p2ps == 1 || mPlayer.reportParams!!.p2ps == 2
            }
            // The same "9.category.errorType" code format as in onPlayError; the report keeps
            // running.
            cdnReport?.reportTsSkip(errorCode, "9.$category.$errorType", isP2p)
        }
    }
    // ----------------------------------------- 直播方法---------------------------------------------------------------------------

    /**
     * 设置直播是否收费
     */
    fun setPayType(payType: String?) {
        // Stored as an int through ParseUtils.parseInt and sent as pay and in heartbeats.
        this.payType = ParseUtils.parseInt(payType)
    }

    @RunCatching
    fun postLiveStaticsVv(sessionId: String?, playType: Int) {
        // Fills the play-start event from the stored fields and the device info.
        val aPlayData = LiveAPlayData()
        aPlayData.pay = payType
        aPlayData.def = definition
        aPlayData.fpid = catId
        aPlayData.ap = 1
        aPlayData.bid = "55.1.1.1"
        aPlayData.uuid = DeviceInfo.getUuid()
        aPlayData.pt = playType
        aPlayData.pver = mPlayer.playerVersion
        aPlayData.fpn = playId
        aPlayData.act = "aplay"
        aPlayData.acp = this.playType
        aPlayData.suuid = sessionId
        aPlayData.ch = DeviceInfo.getChannel()
        aPlayData.liveid = liveId
        aPlayData.activeid = activeId
        aPlayData.lid = sid
        aPlayData.isad = if (isAd) 1 else 0
        aPlayData.cpn = ParseUtils.parseInt(cpn)
        // A new LiveEventReporter is created here rather than using the field, so this event is
        // still sent after release has nulled eventReporter.
        LiveEventReporter.create(AppContext.getContext()).sendAPlay(aPlayData)
    }

    /**
     *
     * @param heartbeatType
     */
    fun setHeartbeatType(heartbeatType: Int) {
        this.heartbeatType = heartbeatType
    }

    /**
     *
     * @param playUrl
     */
    fun setPlayUrl(playUrl: String) {
        this.playUrl = playUrl
    }

    @RunCatching
    fun release() {
        // Resets every field. With sessionId null and isFirstPlay false, onPlayStart sends nothing
        // until isFirstPlay is set again.
        eventReporter = null
        switchReporter = null
        cdnReport = null
        reportKey = ""
        sessionId = null
        heartbeatType = 0
        playType = 0
        isFirstPlay = false
        videoType = 0
        playId = null
        catId = null
        isStopped = false
        reportIdle = true
        isAd = false
        playUrl = null
        sourceUrl = null
        cpn = null
        definition = 0
        heartbeatStopped = true
        payType = 0
        sid = null
        liveId = null
        activeId = null
    }

    /**
     * 直播心跳
     * @param sessionId
     * @param heartbeatType
     * @param event
     */
    @RunCatching
    fun sendLiveHeartbeat(sessionId: String?, heartbeatType: Int, event: Int) {
        // The byte count comes from the player's flow statistic, and the same value is sent as
        // both data and dlt; it is 0 when no statistic exists.
        var tempLong: Long = 0
        if (null != mPlayer.flowDataStatistic) {
            tempLong = mPlayer.flowDataStatistic.dynamicIntervalBytes
        }
        val data = tempLong
        val dlt = tempLong
        // After release eventReporter is null and no heartbeat is sent.
        eventReporter?.sendDetailedHeartbeat(
            payType,
            sid,
            liveId,
            sessionId,
            playId,
            catId,
            definition,
            activeId,
            mPlayer.playerVersion,
            heartbeatType,
            event,
            ParseUtils.parseInt(cpn),
            0,
            data,
            dlt
        )
    }

    @RunCatching
    fun setBaseLiveData(aid: String?, lid: String?) {
        // These ids, together with video type 7 and heartbeat type 4, take effect in the reports
        // and heartbeats built after this call.
        activeId = aid
        liveId = lid
        playId = AppSession.getInstance().playId
        catId = AppSession.getInstance().catId
        setVideoType(7)
        setHeartbeatType(4)
    }

    @RunCatching
    fun sendLiveHeartbeat(
        def: Int,
        sid: String?,
        uuid: String?,
        exID: String?,
        event: Int
    ) {
        // A simpler heartbeat that takes its definition, sid, uuid and id from the caller and adds
        // the stored playId and catId.
        eventReporter?.sendHeartbeat(def, sid, uuid, exID, playId, catId, event)
    }

    @RunCatching
    fun onPlayEndBuffer(id: Int) {
    }
}
