/*
 * Holds the body of a video authorization request that Gson serializes by the SerializedName keys.
 * Callers supply the identifying fields and the required suuid. The device-dependent fields (HDR
 * support, DRM type and flags, frame-rate bounds, and the extended-definition JSON) are filled
 * from their default expressions when a constructor call omits them, so each instance records the
 * values those providers return at creation time. Before sending, callers can use hasValidId to
 * check that at least one of videoId, clipId or plId identifies content, and videoSourceUrl
 * supplies the fixed endpoint.
 */
package com.rallerel.oversea.lansaza.external.data.request

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.rallerel.media.drm.MgtvDrmParams
import com.rallerel.media.global.MgtvPlayerCapabilitiesV3
import com.rallerel.media.player.helper.MediaCodecHelp
import com.rallerel.media.player.helper.MgtvPlayerSupporterV3
import m5.GsonProvider
import m5.TaskRunner
import com.rallerel.imgo.AppContextHolder
import uv.HdrCapabilityConfig

/**
 * 平台外链：视频鉴权接口
 */
data class VideoAuthRequestData(

    /**
     * 视频ID
     */
    @SerializedName("videoId")
    val videoId:String? = null,

    /**
     * 片段ID
     */
    @SerializedName("clipId")
    val clipId:String? = null,

    /**
     * 播单ID
     */
    @SerializedName("plId")
    val plId:String? = null,

    /**
     * 续播
     */
    @SerializedName("keepPlay")
    val keepPlay:Int = 0,

    /**
     * 开始时间
     */
    @SerializedName("startTime")
    val startTime:String? = null,

    /**
     * 本地视频ID
     */
    @SerializedName("localPlayVideoId")
    val localPlayVideoId:String? = null,

    /**
     * 本地播放时间
     */
    @SerializedName("localVideoWatchTime")
    val localVideoWatchTime:String? = null,

    /**
     * 播放类型
     */
    @SerializedName("playType")
    val playType:Int = 1,

    /**
     * App支持的hdr版本
     */
    @SerializedName("hdts")
    val hdts:String? = MediaCodecHelp.getSupportHDSTV3(AppContextHolder.getContext(), HdrCapabilityConfig.current()),

    /**
     * 视频特效参数
     */
    @SerializedName("vf")
    val vf:String? = null,

    /**
     * 根视频ID
     */
    @SerializedName("startVideoId")
    val startVideoId:String? = null,

    /**
     * drm密钥类型
     */
    @SerializedName("drmType")
    val drmType:String? = MgtvDrmParams.getDrmType(),

    /**
     * 判断是否是在线视频解密
     */
    @SerializedName("pvod")
    val pvod:Int? = MgtvDrmParams.getPvod(),

    /**
     * drm分发参数
     */
    @SerializedName("drmcp")
    val drmcp: String? = MgtvDrmParams.getDrmcp(),

    /**
     * 文件来源类型
     */
    @SerializedName("fileSourceType")
    val fileSourceType: Int? = null,

    /**
     * 拖动来源类型
     */
    @SerializedName("seekSourceType")
    val seekSourceType: Int? = null,

    /**
     * 系统支持的最低帧率
     */
    @SerializedName("minSpeed")
    val minSpeed: String? = MgtvPlayerSupporterV3.getMinSpeed(),

    /**
     * 系统支持的最高帧率
     */
    @SerializedName("maxSpeed")
    val maxSpeed: String? = MgtvPlayerSupporterV3.getMaxSpeed(),

    /**
     * 点播码流类型
     */
    @SerializedName("pointType")
    val pointType: String? = "",

    /**
     * 点播码流ID
     */
    @SerializedName("pointId")
    val pointId: String? = "",

    /**
     * 离线清晰度
     */
    @SerializedName("localDefinition")
    val localDefinition: String? = "",

    /**
     * 初始清晰度
     */
    @SerializedName("initDefinition")
    val initDefinition: Int? = 1,

    /**
     *  离线清晰度uabr开关
     */
    @SerializedName("localAbr")
    val localAbr: Int = 0,

    /**
     *  扩展清晰度的json结构
     */
    @SerializedName("exdef")
    val exdef:String? = TaskRunner.call { GsonProvider.getGson().toJson(
        MgtvPlayerCapabilitiesV3.getExDef(AppContextHolder.getContext())
    ) },

    /**
     * 来源标识
     */
    @SerializedName("from")
    val from:String? = null,

    /**
     * 平台版本号
     */
    @SerializedName("platform")
    val platform:String? = "12",

    @SerializedName("sdrm")
    val sdrm:Int = MgtvDrmParams.getSDrm(),

    /**
     * 离线码流续播，uabr远离时间
     */
    @SerializedName("uabrAwayTs")
    val uabrAwayTs:Long = 0L,

    @SerializedName("suuid")
    val suuid:String

) {
    /**
     * 视频鉴权最终请求地址
     */
    val videoSourceUrl:String
        get() = "https://stream.video.example/v1/video/source"

    /**
     * Json模型是否有效值
     * :videoId | :clipId | :plId
     */
    fun hasValidId(): Boolean {
        // The infix or does not short-circuit, so all three ids are checked every time. The result
        // is true when any one of them counts as present. For example, videoId "0", clipId null
        // and plId "123" give false, false and true, so the result is true. A request carrying
        // only zero or empty ids gives false.
        return isNonEmptyValue(videoId) or isNonEmptyValue(clipId) or isNonEmptyValue(plId)
    }

    /**
     * 是否是一个有效值
     */
    fun isNonEmptyValue(value: String?): Boolean {
        // TextUtils.isEmpty is true for both null and "", so either of those returns false. The
        // literal "0" is also treated as absent. The value is not trimmed, so " " or "00" still
        // count as present and return true.
        return !TextUtils.isEmpty(value) && "0" != value
    }
}
