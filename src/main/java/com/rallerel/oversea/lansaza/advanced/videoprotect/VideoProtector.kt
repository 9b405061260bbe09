package com.rallerel.oversea.lansaza.advanced.videoprotect

import android.media.MediaDrm
import app.core.AppContext
import app.model2.VideoAuthRespData
import com.scottyab.rootbeer.RootBeer
import java.util.UUID
import video.protect.VideoProtectData

/**
 * 播放保护：按鉴权接口返回的保护要求处理。VIP 保护的视频禁止截屏录屏，照常播放；要求 HDCP 的视频
 * 在已 root 的设备上或不支持 Widevine 的设备上不播放，改为提示。
 */
class VideoProtector {

    /**
     * 按鉴权数据执行保护；需要提示或禁止截屏时把 [VideoProtectData] 交给 [onProtect]。
     * 返回 true 表示视频不能播放，请求流程到此为止。
     */
    fun performVideoProtect(data: VideoAuthRespData, onProtect: (VideoProtectData) -> Unit): Boolean {
        val info = data.info ?: return false
        if (info.videoValue?.vipProtectValue == 1) {
            onProtect(VideoProtectData(protectScreenShot = true))
            return false
        }
        if (info.hdcpValue != 1) {
            return false
        }
        if (RootBeer(AppContext.context).isRooted) {
            onProtect(VideoProtectData(protectScreenShot = true, showHdcpRoot = true))
            return true
        }
        if (!isWidevineSupported()) {
            onProtect(VideoProtectData(protectScreenShot = true, showHdcpWidevine = true))
            return true
        }
        onProtect(VideoProtectData(protectScreenShot = true))
        return false
    }

    private fun isWidevineSupported(): Boolean = try {
        MediaDrm.isCryptoSchemeSupported(WIDEVINE_UUID)
    } catch (e: Exception) {
        false
    }

    companion object {
        private val WIDEVINE_UUID = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)
    }
}
