/*
 * Sends audit logs for dialog and touch page views, tagged with screen resolution, the mobile
 * operator, a fixed platform type and a clip key. The clip key is built from ids held in this
 * singleton. Because those ids are shared state, setVideoAndClip must run before reporting, or
 * else the key is empty. The two report methods differ only in which field carries the name and in
 * the event code.
 */
package com.rallerel.oversea.play.velvivex.module.report

import app.audit.VipBehaviorLogger
import app.core.AppContext
import app.util7.ScreenUtil
import com.rallerel.mpdt.data.MobileDataParams

object VideoClipReporter2 {

    private var videoId = ""
    private var clipId = ""

    /**
     * A constant 15; nothing in this object reads it.
     */
    fun getSceneType(): Int {
        return 15
    }

    fun setVideoAndClip(
        videoId: String,
        clipId: String
    ) {
        VideoClipReporter2.videoId = videoId
        VideoClipReporter2.clipId = clipId
    }

    fun getPlatformType(): Int {
        return 3
    }

    fun reportDialogPv(name: String) {
        // Built as width*height, for example "1080*2400", read fresh on every call.
        val resolution =
            "${ScreenUtil.getScreenWidth(AppContext.context)}*${ScreenUtil.getScreenHeight(AppContext.context)}"
        VipBehaviorLogger.obtain(AppContext.context).sendAuditLog(
            /* resolution = */ resolution,
            /* clipKey = */ buildClipKey(),
            /* platformType = */ getPlatformType(),
            /* simNum = */ MobileDataParams.getOperator(),
            /* alertCont = */ name,
            /* clickContent = */ "",
            /* eventCode = */ "dialogpv",
            /* downstreamID = */ ""
        )
    }

    fun reportTouchPv(name: String) {
        val resolution =
            "${ScreenUtil.getScreenWidth(AppContext.context)}*${ScreenUtil.getScreenHeight(AppContext.context)}"
        VipBehaviorLogger.obtain(AppContext.context).sendAuditLog(
            /* resolution = */ resolution,
            /* clipKey = */ buildClipKey(),
            /* platformType = */ getPlatformType(),
            /* simNum = */ MobileDataParams.getOperator(),
            /* alertCont = */ "",
            /* clickContent = */ name,
            /* eventCode = */ "touchpv",
            /* downstreamID = */ ""
        )
    }

    private fun buildClipKey(): String {
        // The key is empty only when both ids are empty. With clipId "c1" and videoId "v9" it is
        // "c1_v9", and with only videoId set it is "_v9".
        return if ("" == videoId && "" == clipId) "" else "${clipId}_${videoId}"
    }
}
