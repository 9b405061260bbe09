/*
 * Decides whether a video can play through a free-traffic address and reports the outcome through
 * a callback. A request is made only when a URL is present, FreeManager has on-demand enabled and
 * mobile data is available; otherwise the callback receives null. getDefinition chooses a
 * definition from the configured order, and a play URL is requested only when that choice equals
 * the current definition. Any other choice yields a result that carries just the definition. The
 * fallback paths call back synchronously, and the request path calls back from FreeManager's
 * callback.
 */
package app.tordefen

import android.text.TextUtils
import app.util7.NetworkUtils
import app.util7.ParseUtils
import com.cyvenor.downloader.FreeManager
import com.cyvenor.downloader.free.bean.response.PlayLTVideoRep1

/**
 * 负责：点播免流处理
 */
class FreeVideoResolver {
    /**
     * 返回免流视频实体
     * 1、请求免流地址
     */
    fun resolveFreeVideo(input: TordeFenInputData, resp: (TordeFenOutputData?) -> Unit) {

        if (input.videoUrl.isNullOrEmpty()
            || !FreeManager.isVodEnabled()
            || !NetworkUtils.isMobileAvailable()
        ) {
            resp.invoke(null)
            return
        }

        // 获取最优清晰度
        val definition = getDefinition(
            videoDefinition = input.videoDefinition,
            definitions = input.definitions
        )

        // A null current definition never matches, so that input skips the request even when a
        // definition was chosen.
        if (input.videoDefinition != null && definition == input.videoDefinition) {
            // 请求免流地址
            FreeManager.requestPlayUrl(
                0,
                "点播",
                "点播",
                input.videoName,
                input.videoId,
                input.videoUrl,
                object : FreeManager.PlayUrlCallback {
                    override fun onPlayUrlFailed(code: String?, message: String?) {
                        resp.invoke(null)
                    }

                    override fun onPlayUrlSuccess(playVideo: PlayLTVideoRep1) {
                        val result = TordeFenOutputData()
                        result.definition = definition
                        result.freeUrlEntity = playVideo
                        // Success needs result "0", a non-empty URL and mobile data still being
                        // available when the response arrives. Otherwise the result still carries
                        // the response entity, with isFreeSuccess left false.
                        val freeSuccess = "0" == playVideo.result
                                && !TextUtils.isEmpty(playVideo.url)
                                && NetworkUtils.isMobileAvailable()
                        if (freeSuccess) {
                            result.isFreeSuccess = true
                            result.tordeFenUrl = playVideo.url
                            result.tordeFenIconUrl = playVideo.descurl
                            result.tordeFenIcon = playVideo.icon
                        }
                        resp.invoke(result)
                    }
                })
        } else {
            val result = TordeFenOutputData()
            result.definition = definition
            result.isFreeSuccess = false
            resp.invoke(result)
        }

    }

    /**
     * 返回最优清晰度
     * 1、未配置清晰度顺序时，返回当前清晰度
     * 2、当前清晰度在有效列表中时返回当前清晰度，否则返回有效列表中的最后一个
     */
    fun getDefinition(videoDefinition: Int?, definitions: List<Int>?): Int {
        // Without a configured order the current definition is kept, or -1 is returned if there is
        // none.
        if (FreeManager.ORDER_DEFINITIONS.isNullOrEmpty()) {
            return videoDefinition ?: -1
        }
        // 过滤获取有效清晰度列表
        val tempList = ArrayList<String>()
        // tempList follows the order of ORDER_DEFINITIONS, not the input order, and repeats an
        // entry when definitions contains duplicates.
        for (order in FreeManager.ORDER_DEFINITIONS) {
            if (TextUtils.isEmpty(order)) {
                continue
            }
            // 按照清晰度顺序过滤不匹配的数据
            val definitionList = definitions ?: emptyList()
            for (definition in definitionList) {
                if (order == definition.toString()) {
                    tempList.add(definition.toString())
                }
            }
        }
        // 不满足过滤
        if (tempList.size == 0) {
            return -1
        }
        // 上一次有效清晰度在此次列表中，则返回此次的上一次有效清晰度
        if (tempList.contains(videoDefinition.toString())) {
            return videoDefinition ?: -1
        }
        // 取下发的最后一个清晰度
        val y = ParseUtils.parseIntOrDefault(tempList[tempList.size - 1], -1)
        return if (y == -1) -1 else y
    }
}
