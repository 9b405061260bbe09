/*
 * Request body for the player authorization call, turned into JSON by Gson through the
 * @SerializedName keys. Most fields have defaults, and several of those defaults are computed from
 * device codec support, the current play mode, DRM parameters and player speed limits. These
 * helpers are therefore queried every time an instance is built without explicit values. suuid is
 * the only argument a caller must always supply. hasAnyId and isUsableId let callers check that at
 * least one of videoId, clipId or plId is set.
 */
package app.model

import android.text.TextUtils
import app.core.AppContext
import app.extensions.gson
import app.extensions.runSafelyNullable
import app.webconfig.PlaySettings
import com.google.gson.annotations.SerializedName
import com.rallerel.media.drm.MgtvDrmParams
import com.rallerel.media.global.MgtvPlayerCapabilitiesV3
import com.rallerel.media.player.helper.MediaCodecHelp
import com.rallerel.media.player.helper.MgtvPlayerSupporterV3

/**
 * 播放器授权接口请求bean
 */
data class VideoAuthRequestData(
    @SerializedName("videoId")
    val videoId: String? = null,

    @SerializedName("clipId")
    val clipId: String? = null,

    @SerializedName("plId")
    val plId: String? = null,

    @SerializedName("keepPlay")
    val keepPlay: Int = 0,

    @SerializedName("startTime")
    val startTime: String? = null,

    @SerializedName("localPlayVideoId")
    val localPlayVideoId: String? = null,

    @SerializedName("localVideoWatchTime")
    val localVideoWatchTime: String? = null,

    @SerializedName("playType")
    val playType: Int = 1,

    @SerializedName("hdts")
    val hdts: String? = MediaCodecHelp.getSupportHDSTV3(AppContext.context,PlaySettings.getCurrentPlayMode()),

    @SerializedName("vf")
    val vf: String? = null,

    @SerializedName("startVideoId")
    val startVideoId: String? = null,

    @SerializedName("drmType")
    val drmType: String? = MgtvDrmParams.getDrmType(),

    @SerializedName("pvod")
    val pvod: Int? = MgtvDrmParams.getPvod(),

    @SerializedName("drmcp")
    val drmcp: String? = MgtvDrmParams.getDrmcp(),

    @SerializedName("fileSourceType")
    val fileSourceType: Int? = null,

    @SerializedName("seekSourceType")
    val seekSourceType: Int? = null,

    @SerializedName("minSpeed")
    val minSpeed: String? = MgtvPlayerSupporterV3.getMinSpeed(),

    @SerializedName("maxSpeed")
    val maxSpeed: String? = MgtvPlayerSupporterV3.getMaxSpeed(),

    @SerializedName("pointType")
    val pointType: String? = "",

    @SerializedName("pointId")
    val pointId: String? = "",

    @SerializedName("localDefinition")
    val localDefinition: String? = "",

    @SerializedName("initDefinition")
    val initDefinition: Int? = 1,

    @SerializedName("localAbr")
    val localAbr: Int = 0,

    @SerializedName("exdef")
    val exdef: String? = runSafelyNullable {
        // The capability object is converted to a JSON string here, so in the final request body
        // it appears as an escaped string value, not as a nested object.
        gson.toJson(MgtvPlayerCapabilitiesV3.getExDef(AppContext.context))
    },

    @SerializedName("from")
    val from: String? = null,

    @SerializedName("platform")
    val platform: String? = "12",

    @SerializedName("sdrm")
    val sdrm: Int = MgtvDrmParams.getSDrm(),

    @SerializedName("uabrAwayTs")
    val uabrAwayTs: Long = 0,

    @SerializedName("suuid")
    val suuid: String,

    @SerializedName("sh")
    val sh: String? = "0"
) {

    // This is a getter with no backing field, so Gson does not write it into the request body.
    val streamUrl: String
        get() = "https://stream.player.example/v1/video/source"

    fun hasAnyId(): Boolean {
        // The non-short-circuit or checks all three ids. For example, videoId "0", clipId null and
        // plId "123" give false, false and true, so the result is true.
        return isUsableId(videoId) or isUsableId(clipId) or isUsableId(plId)
    }

    fun isUsableId(id: String?): Boolean {
        // Null, an empty string and the literal "0" all count as no id.
        return !TextUtils.isEmpty(id) && "0" != id
    }
}
