/*
 * Turns a short-drama share material into a ShareInfo and hands it to the share provider that
 * ARouter resolves at "/share/provider", which shows the share panel. The channel list, the deep
 * link and the provider are resolved in that order, and a missing link or provider ends the call
 * with only a debug log. The caller gets no return value and no exception either way.
 */
package com.mirevio.tellato.share

import android.app.Activity
import android.util.Log
import provider.ShareProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.rallerel.oversea.share_api.bean.ShareInfo

/**
 * 短剧分享：只装配 [ShareInfo]，交给 IShareProvider 展示分享面板。
 *
 * 卡片（URL / 标题 / 封面 / 简介）由 [VodShareLauncher2.Material] 承载。
 */
object VodShareLauncher {

    /**
     * @param types 渠道列表；**为空时**用短剧默认渠道兜底
     * @param isLand true=横屏（IShareProvider.goShare mode=7），false=竖屏（mode=8）
     */
    fun share(
        activity: Activity,
        material: VodShareLauncher2.Material,
        types: IntArray?,
        isLand: Boolean,
        from: Int,
    ) {
        // 未传渠道 → 用短剧默认渠道
        val typeList = if (types == null || types.isEmpty()) ShareInfoClient.defaultChannels() else types
        // 由合集 id 与视频 id 拼 onelink 底链；拼不出（缺合集 id）→ 中断分享
        val deepLink = buildShareUrl(material.clipId, material.videoId)
        if (deepLink == null) {
            Log.d("VodShareTrace", "分享中断 launcher 原因=缺少合集id，拼不出onelink底链")
            return
        }
        // The constructor arguments are positional, so their order must match ShareInfo: image,
        // title, deep link, description, then the video, collection, playlist and first-level ids.
        val shareInfo =
                ShareInfo(
                        material.image,
                        material.title,
                        deepLink,
                        material.desc,
                        material.videoId,
                        material.clipId,
                        material.plId,
                        material.fstlvlId,
                ).apply {
                    setTypeList(typeList)
                    setFrom(from)
                    setExtraInfo(material.videoId)
                    setNeedReportShareSuccess(true)
                    setVideoShare(true)
                    // The template always sends sharetype=0 and screen=1, whatever isLand is; a
                    // null videoId is written as the text "null".
                    setValue("vid=${material.videoId}&sharetype=0&screen=1")
                    setAllow_share_to_mini_app(material.allowShareToMiniApp)
                }

        // The as? cast gives null both when nothing is registered at the route and when the route
        // returns some other type.
        val provider = ARouter.getInstance().build("/share/provider").navigation() as? ShareProvider
        if (provider == null) {
            Log.d("VodShareTrace", "分享中断 launcher 原因=IShareProvider 未注册")
            return
        }
        Log.d(
            "VodShareTrace",
            "分享落地 launcher goShare type=${if (isLand) "land" else "port"} url=$deepLink 渠道数=${typeList.size} videoId=${material.videoId}",
        )
        // The orientation is passed only through the mode number, 7 for landscape and 8 for
        // portrait.
        provider.goShare(activity, shareInfo, if (isLand) 7 else 8, null)
    }
}
