/*
 * Builds the HttpParams for the short-drama endpoints. commonParams returns a fresh GET parameter
 * set on every call, filled with device, network, session, age-mode and player-setting values.
 * feedParams adds paging and column fields, and videoParams adds video and clip ids. It also holds
 * the endpoint and paging constants used by the repositories.
 */
package tellato.collect2

import app.util7.DeviceInfo
import app.util7.HashUtils
import app.util7.NetworkUtils
import com.rallerel.imgo.global.AgeDataModel
import com.rallerel.imgo.global.PlayerSettings
import com.rallerel.imgo.net.ImgoHttpParams
import com.rallerel.oversea.session.global.SessionManager
import com.cyvenor.task.http.HttpParams

/**
 * 短剧接口的公共参数。
 * 通过 [feedParams] / [videoParams] 统一构造，所有 Repository 复用。
 */
object FeedRequestParams {
    const val FOR_YOU_FEED_URL =
        "https://iptd-api.example/culture/ugc/short/foryou/feed/list"
    const val YOU_LIKE_LIST_URL =
        "https://iptd-api.example/culture/ugc/short/you/like/list"
    const val BASE_URL = "https://iptd-api.example"

    /**
     * Each call builds a new instance, so values such as net, uvip, ticket and seqId are read
     * again for every request.
     */
    private fun commonParams(): HttpParams = HttpParams().apply {
        method = "GET" // 设置请求方法
        put("did", DeviceInfo.getDeviceId()) // 设备的唯一id
        put("uuid", DeviceInfo.getUuid()) // 用户标识
        put("device", "android") // 设备名
        put("osType", "android") // 客户端OS类型
        put("osVersion", DeviceInfo.getOsVersion()) // 客户端系统版本
        put("abroad", PlayerSettings.getSoftLimitText())
        put("appVersion", DeviceInfo.getAppVersion()) // app版本号
        put("mod", DeviceInfo.getModel()) // 机型
        put("mf", DeviceInfo.getManufacturer()) // 生产商
        put("invoker", "videophone") // 唤起者
        put("net", NetworkUtils.getCurrentNetworkType()) // 网络类型
        put("ticket", DeviceInfo.getTicket())
        put("uvip", if (SessionManager.isVipUser()) "1" else "0") // 是否vip，0-否，1-是
        put("androidPatch", DeviceInfo.getAndroidPatch())
        put("mac", DeviceInfo.getDeviceId())
        put("channel", DeviceInfo.getChannel())
        put("endType", "videoapp")
        put("oaid", DeviceInfo.getOaid())
        put("ageMode", AgeDataModel.getInstance().getAgeMode().ordinal.toString())
        // MD5 of the device id joined to the current epoch milliseconds with ".". Requests built
        // in different milliseconds get different values.
        put(
            "seqId", HashUtils.md5HexCharset(
                DeviceInfo.getDeviceId() + "." + System.currentTimeMillis()
            )
        )
        put("version", DeviceInfo.getAppVersion()) // 版本号
        put("type", PlayerSettings.getTimeoutSeconds().toString())
        put("src", DeviceInfo.getSrc())
        put("uid", DeviceInfo.getUuid())
        put("phonetype", DeviceInfo.getModel()) // 机型
        put(
            "testversion", DeviceInfo.getTestVersion()
        ) // 测试版标志
        // pre is sent only when VALUE_PRE is positive. Zero or a negative value leaves the key
        // out.
        if (ImgoHttpParams.VALUE_PRE > 0) {
            put("pre", ImgoHttpParams.VALUE_PRE.toString())
        }
    }

    /** 底部 feed 接口专用参数（IP / 分页 / 频道） */
    fun feedParams(pageNum: Int): HttpParams = commonParams().apply {
        put("uip", DeviceInfo.getClientIp())
        put("columnId", COLUMN_ID)
        // Passed through unchecked. FeedRepository expects 1 for the first page.
        put("pageNum", pageNum)
        // With PAGE_SIZE 10, page n asks for the n-th block of ten items.
        put("pageSize", PAGE_SIZE)
        put("jbpVersion", JBP_VERSION)
    }

    /** 视频级接口专用参数 */
    fun videoParams(videoId: String?, clipId: String): HttpParams = commonParams().apply {
        // A null videoId is sent as an empty string, so the key is always present.
        put("videoId", videoId ?: "")
        put("clipId", clipId)
    }

    const val PAGE_SIZE = 10
    const val COLUMN_ID = "17"
    const val JBP_VERSION = "6"
}
