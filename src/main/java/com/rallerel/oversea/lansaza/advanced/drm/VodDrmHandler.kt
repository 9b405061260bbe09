/*
 * Manages one DRM session for video playback. It initializes the shared MgtvDrmManager on demand
 * with a private storage directory, then builds a session from the auth response's DRM entries,
 * attaches provisioning and report listeners, and starts asynchronous provisioning. The session is
 * cached in drmSession until releaseSession closes it, so later createDrmSession calls reuse it
 * but still attach listeners and start provisioning again. Reports from the session go through
 * sendDrmReport, where flowErrorReported marks only the first nonzero error of each session.
 */
package com.rallerel.oversea.lansaza.advanced.drm

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log
import channel.AppSession
import com.rallerel.imgo.global.AppConstants
import com.rallerel.imgo.global.PlayerFlags
import com.rallerel.imgo.global.PlayerSettings
import com.rallerel.imgo.util.ThreadManager
import com.rallerel.media.drm.IDrmManager
import com.rallerel.media.drm.IDrmSession
import com.rallerel.media.drm.MgtvDrmManager
import com.rallerel.media.drm.MgtvDrmParams
import com.rallerel.media.player.helper.BuildHelper
import com.rallerel.mpdt.data.NewCommonData
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent
import com.rallerel.oversea.session.global.SessionManager
import com.cyvenor.aop.RunCatching
import com.cyvenor.crashhandler.MgtvCrashHandler
import app.core.AppContext
import app.log4.LogController
import app.model2.VideoAuthRespData
import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter
import app.util7.CollectionUtils
import app.util7.DeviceInfo
import app.util7.FileUtil
import app.util7.NetworkUtils
import app.util7.StringUtils2
import app.util7.TimeUtil

class VodDrmHandler {
    /**
     * Init callbacks only log under TAG; they change no state, so a failed init shows up only
     * later when sessions are created.
     */
    object InitListener : IDrmManager.OnInitListener {
        override fun onInitSuccess() {
            Log.i(TAG, "onInitSuccess")
        }

        override fun onInitError(errCode: String, msg: String) {
            Log.i(TAG, "onInitError")
        }
    }

    fun initDrmManager() {
        // Skipped on x86 builds and while the manager is already initialized or initializing, so
        // the call from every createDrmSession does not start a second init.
        if (!BuildHelper.supportX86() && !MgtvDrmManager.getInstance().isInited && !MgtvDrmManager.getInstance().isIniting) {
            var path = ""
            // Oversea builds and other builds keep their DRM data in separate private directories.
            if (DeviceInfo.isOverseaBuild()) {
                path = AppContext.getContext().getDir("wasabioversea", Context.MODE_PRIVATE).absolutePath
            } else {
                path = AppContext.getContext().getDir("wasabi", Context.MODE_PRIVATE).absolutePath
            }
            if (!TextUtils.isEmpty(path)) {
                FileUtil.createDirIfAbsent(path)
            }
            // The listener is set before init so callbacks raised during init reach it.
            MgtvDrmManager.getInstance().setOnInitListener(InitListener)
            // The InitConfig flag is true only when PlayerFlags.sQualityKey is exactly "0".
            MgtvDrmManager.getInstance().init(
                AppContext.getContext() as Application,
                IDrmManager.InitConfig(
                    path,
                    "0" == PlayerFlags.sQualityKey
                )
            )
        }
    }

    /**
     * Does nothing when no session is open. Otherwise it resets flowErrorReported so the next
     * session's first nonzero error is again reported with flowerror "1".
     */
    fun releaseSession() {
        drmSession?.apply {
            close()
            drmSession = null
            flowErrorReported = false
        }
    }

    private var drmSession:IDrmSession?=null
    private var flowErrorReported = false

    fun createDrmSession(
        videoAuthRespData: VideoAuthRespData,
        clarity: Int,
        listenrt: DrmListener? = null,
    ):IDrmSession?{
        initDrmManager()
        // The auth response and DRM list are used only when no session exists; a cached session
        // keeps its original configuration.
        if (drmSession == null) {
            flowErrorReported = false
            var fmHasList = false
            if (videoAuthRespData.drmInfo != null) {
                for (info in videoAuthRespData.drmInfo!!) {
                    if (info == null) continue
                    if (info.drmSolutionValue != null && info.drmSolutionValue == 0) {
                        fmHasList = true
                        break
                    }
                }
            }
            // The info list may be null when the response has no DRM entries; infoMode is passed
            // as the session's DRM flag.
            drmSession = MgtvDrmManager.getInstance()
                .genDrmSession(
                    IDrmManager.SessionConfig(
                        buildDrmInfoList(videoAuthRespData),
                        videoAuthRespData.infoDuration
                    )
                        .setDrmFlag(videoAuthRespData.infoMode)
                )
        }
        // These listeners are added on every call, including calls that reuse a cached session.
        drmSession?.addOnProvisionSuccessListener(object : IDrmSession.OnProvisionSuccessListener {
            override fun onSuccess(session: IDrmSession?) {
                Log.i("drmtest", "ProvisionSuccess:" + session.hashCode())
            }
        })
        drmSession?.addOnProvisionErrorListener(object : IDrmSession.OnProvisionErrorListener{
            override fun onError(
                session: IDrmSession?,
                errorCode: Int,
                message: String?
            ) {
                Log.i("drmtest", "ProvisionError session:" + session + ",errorCode:" + errorCode +",msg:"+message)
                try {
                    // The caller's onError runs through ThreadManager rather than on the SDK
                    // callback thread, with 11 as the code and the SDK error code passed through.
                    // A failure to post goes to the crash handler instead of back into the SDK.
                    ThreadManager.post(object:Runnable{
                        override fun run() {
                            listenrt?.onError(11, message,errorCode)
                        }

                    })
                } catch (any: Throwable) {
                    MgtvCrashHandler.getInstance().sendCustomError(any)
                }

            }

        })
        // Only onExReport is used. Because this listener is set again on each call, reports use
        // the clarity and auth data from the latest call, with null names replaced by "".
        drmSession?.setOnReportListener(object : IDrmSession.OnReportListener {
            override fun onReport(errorCode: String, preAppData: String, liceseData: String) {
            }

            override fun onExReport(errorCode: String, errorMsg: String, liceseData: String, firm: Int) {
                Log.i("drmtest", "drm onExReport " + errorCode + "-" + errorMsg + "- lic:" + liceseData + ",firm:" + firm)
                sendDrmReport(
                    errorCode,
                    errorMsg,
                    liceseData,
                    clarity,
                    videoAuthRespData.userName ?: "",
                    videoAuthRespData.infoName ?: "",
                    videoAuthRespData.infoSubtitle ?: "",
                    firm,
                    videoAuthRespData.isWatchable
                )
            }

        })
        // onStart is called before provisioning begins, so the caller sees it before any provision
        // error.
        listenrt?.onStart()
        drmSession?.provisionAsync()
        LogController.logError("00", "VodDrmHandler", StringUtils2.joinWithPipe("DRM_TYPE_DIRECT changeSourceAsync",
            "name:"+ videoAuthRespData.info?.videoValue?.partNameValue))
        return drmSession
    }


    /**
     * Returns null when the response has no DRM entries, and skips null entries otherwise. Firm
     * and solution become strings, so solution 0 gives "0" and a null value gives "null".
     */
    fun buildDrmInfoList(videoAuthRespData: VideoAuthRespData): List<MgtvDrmParams.DrmInfo>? {
        if (!CollectionUtils.isEmpty(videoAuthRespData.drmInfo)) {
            val drmInfoList: MutableList<MgtvDrmParams.DrmInfo> = ArrayList()
            if (videoAuthRespData.drmInfo != null) {
                for (drmInfo in videoAuthRespData.drmInfo!!) {
                    if (drmInfo == null) continue
                    val drmInfoEntity = MgtvDrmParams.DrmInfo()
                    drmInfoEntity.drmCid = drmInfo.drmCidValue
                    drmInfoEntity.drmFirm = drmInfo.drmFirmValue.toString()
                    drmInfoEntity.drmSolution = drmInfo.drmSolutionValue.toString()
                    drmInfoEntity.drmToken = drmInfo.drmTokenValue
                    drmInfoEntity.licenseUrl = drmInfo.licenseUrlValue
                    drmInfoEntity.drmType = drmInfo.drmTypeValue
                    drmInfoList.add(drmInfoEntity)
                }
            }
            return drmInfoList
        }
        return null
    }

    interface DrmListener {
        fun onStart()
        fun onError(code: Int, message: String?, errorCode: Int)
    }

    /**
     * Builds the "event_drm" report from the base request params plus device, session and app
     * fields. vid, plid and cid receive the userName, infoName and infoSubtitle values passed in
     * by createDrmSession.
     */
    @RunCatching
    private fun sendDrmReport(errorCode: String,
                                     errorString: String,
                                     lic: String,
                                     clarity: Int,
                                     mainClipId: String,
                                     playlistId: String,
                                     xiaoclipId: String,
                                     firm: Int,
                                     isWatchable:Boolean
    ) {
        val videoData = NewCommonData().createBaseRequestParams()
        var params = videoData.paramsMap
        // When the base params carry no map, a new one is used for this report only.
        if (params == null) {
            params = HashMap()
        }
        params["time"] = TimeUtil.formatTime(System.currentTimeMillis()) //时间戳
        params["guid"] = DeviceInfo.getGuid()
        params["did"] = DeviceInfo.getDid()
        params["uuid"] = DeviceInfo.getUuid()
        params["sid"] = PVSourceEvent.getSessionId()
        params["isdebug"] = if (AppConstants.sIsPlaying) "1" else "0"
        params["aver"] = DeviceInfo.getAppVersion() //客户端版本号
        params["oaid"] = DeviceInfo.getOaid()
        params["uvip"] = if (SessionManager.isVipUser()) "1" else "0"
        params["rdc"] = AppSession.getInstance().rdc
        params["rch"] = AppSession.getInstance().rch
        params["abroad"] = PlayerSettings.getSoftLimitText()
        params["src"] = DeviceInfo.getSrc()
        params["p2p"] = if (AppConstants.isP2pEnabled) "1" else "0"
        params["runsid"] = PVSourceEvent.getRunSessionId()
        params["net"] = NetworkUtils.getCurrentNetworkType().toString() //联网方式

        params["ch"] = DeviceInfo.getChannel() //渠道ID
        params["act"] = "drm"
        params["def"] = clarity.toString() //清晰度
        params["suuid"] = AppSession.getInstance().deviceUuid
        params["vid"] = mainClipId //主clip_id
        params["plid"] = playlistId //playlist_id
        params["retry"] = AppSession.getInstance().pageIndex.toString()
        // An empty error code is sent as "0".
        params["ec"] = if (TextUtils.isEmpty(errorCode))  "0" else errorCode//错误码
        // The message is prefixed with the DRM SDK version.
        params["em"] = "nproxy_sdkVersion:" + MgtvDrmManager.getInstance().version + " " + errorString //错误信息
        params["lic"] = lic
        params["cid"] = if (TextUtils.isEmpty(xiaoclipId))  "0" else xiaoclipId
        // Only the first code other than "0" per session sets flowerror "1". For the codes "0",
        // "E1", "E2" the values are "0", "1", "0". An empty code is not "0", so it also counts,
        // even though ec shows "0".
        val flowerror = if (errorCode != "0" && !flowErrorReported) {
            flowErrorReported = true
            "1"
        } else {
            "0"
        }
        params["sdrm"] = if (isWatchable) "1" else "0"
        params["flowerror"] = flowerror //是否是首次错误上报
        params["firm"] = "" + firm // 当前用到的firm值

        params["bid"] = "55.1.20"
        PlayerStatisticReporter.getInstance().setEnabled(false).reportCustomEvent("event_drm", params, null)
    }
    companion object{
        /**
         * Log tag used by the init callbacks.
         */
        const val TAG = "VodDrmHandler"

    }

}
