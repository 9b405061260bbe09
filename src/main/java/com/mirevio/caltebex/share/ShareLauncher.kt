/*
 * Turns a share material into a ShareInfo and passes it to the share service that ARouter returns
 * for "/share/provider". It logs and stops if the material has no usable URL or no ShareProvider
 * is found. Empty or missing channels are replaced by ShareInfoClient.defaultChannels().
 */
package com.mirevio.caltebex.share

import android.app.Activity
import android.util.Log

import com.alibaba.android.arouter.launcher.ARouter
import com.rallerel.oversea.share_api.bean.ShareInfo

import provider.ShareProvider

/**
 * 长视频分享：由素材拼装 [ShareInfo]，经 ARouter 取分享服务发起分享。
 */
internal object ShareLauncher {

    fun share(
        activity: Activity,
        material: AppUtils2.ShareMaterial,
        channels: IntArray?,
        isLandContext: Boolean,
        mShareFrom: Int
    ) {
        // 拼装 tc 参数（仅当分享 URL 不含 tc= 时追加）
        val shareUrl = material.url?.takeIf { it.isNotEmpty() }?.let { url ->
            if (url.contains("tc=")) url else "$url${if (url.contains('?')) "&" else "?"}tc=jXKKosRPSAN7"
        }
        // This is null when material.url is null or empty. Example: "a/v?x=1" becomes
        // "a/v?x=1&tc=…", "a/v" becomes "a/v?tc=…", and a URL that already contains "tc=" is kept
        // as it is.
        if (shareUrl == null) {
            Log.d("VodShareTrace", "分享中断 launcher 原因=素材不全，缺少分享url")
            return
        }
        // A null channel array and an empty one are both treated as no channels.
        val typeList = if (channels == null || channels.isEmpty()) ShareInfoClient.defaultChannels() else channels

        val info = ShareInfo(
            material.image,
            material.title,
            shareUrl,
            material.desc,
            material.videoId,
            material.clipId,
            material.plId,
            material.fstlvlId
        )
        info.setTypeList(typeList)
        info.setFrom(mShareFrom)
        info.setExtraInfo(material.videoId)
        info.setNeedReportShareSuccess(true)
        info.setVideoShare(true)
        info.value = "vid=${material.videoId}&sharetype=0&screen=1"
        info.setAllow_share_to_mini_app(material.allowShareToMiniApp)

        // 分享服务未注册时 navigation() 可能返回 null 或其他类型，用安全转换：转不上就不触发，避免崩溃。
        val sp = ARouter.getInstance().build("/share/provider").navigation() as? ShareProvider
        if (sp == null) {
            Log.d("VodShareTrace", "分享中断 launcher 原因=IShareProvider 未注册")
            return
        }
        Log.d(
            "VodShareTrace",
            "分享落地 launcher goShare type=${if (isLandContext) "land" else "port"} url=$shareUrl 渠道数=${typeList.size} videoId=${material.videoId}"
        )
        // A landscape context passes 7 to goShare and a portrait context passes 8.
        val shareType = if (isLandContext) 7 else 8
        sp.goShare(activity, info, shareType, null)
    }
}
