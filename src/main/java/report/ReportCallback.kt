package report

/**
 * 视频地址请求服务的上报回调：鉴权与取地址的结果各报一次；起播前（首帧之前）才报 VV 起点。
 */
interface ReportCallback {

    fun onAuthResult(data: AuthResultData)

    fun onUrlResult(data: PlayUrlResultData)

    /** 当前播放是否还没有出首帧。 */
    fun isBeforeFirstFrame(): Boolean
}
