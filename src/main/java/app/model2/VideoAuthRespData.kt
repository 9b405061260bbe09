/*
 * Carries the video authorization answer as Gson maps it: nested preview, source, DRM, user and
 * info objects, plus a raw abrConfig element. The PlayData and play-page getters read the nested
 * info object through safe calls. A missing branch therefore yields 0, false, an empty string or,
 * for vid and plid, null. The preview helpers check previewFlag first, and those that read ranges
 * use only the first range. The ABR configuration is parsed from its JSON element on first read
 * and kept in abrConfigObject, which later reads return.
 */
package app.model2

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import video.model.PlayData

data class VideoAuthRespData(
    @SerializedName("preview")
    val preview: PreviewInfo? = null,

    @SerializedName("bulletCommentMask")
    val bulletCommentMask: String? = null,

    @SerializedName("shadow")
    val shadow: Shadow? = null,

    @SerializedName("abrSources")
    val abrSources: List<VideoSourcesItem>? = null,

    @SerializedName("videoSources")
    val videoSources: List<VideoSourcesItem>? = null,

    @SerializedName("audioSources")
    val audioSources: List<AudioSourcesItem>? = null,

    @SerializedName("point")
    val point: List<PointItem>? = null,

    @SerializedName("authInfo")
    val authInfo: AuthInfo2? = null,

    @SerializedName("shadowSources")
    val shadowSources: ShadowSources? = null,

    @SerializedName("adSourceShadowSources")
    val adSourceShadowSources: List<M3u8Item>? = null,

    @SerializedName("drmInfo")
    val drmInfo: List<DrmInfo>? = null,

    @SerializedName("adParams")
    var adParams: String? = null,

    @SerializedName("streamQuality")
    val streamQuality: StreamQuality? = null,

    @SerializedName("user")
    val user: UserStatus? = null,

    @SerializedName("config")
    val config: Config? = null,

    @SerializedName("info")
    val info: VideoInfo3? = null,

    @SerializedName("frame")
    val frame: Frame? = null,

    @SerializedName("abrConfig")
    val abrConfigString: JsonElement? = null,

    var abrConfigObject: AbrConfig?

): PlayData {

    // PlayData接口实现
    val infoName: String? get() = info?.clipInfo?.clipIdValue.orEmpty()

    val infoMode: Int get() = info?.drmFlagValue ?: 0

    val infoSubtitle: String? get() = info?.clipInfo?.fstlvlIdValue.orEmpty()

    val infoDescription: String? get() = info?.playlistValue?.playlistIdAlias.orEmpty()

    /**
     * Length of the first preview range: start 30 and end 90 give 60, while a missing bound, an
     * end not after start, or a previewFlag other than 1 gives 0.
     */
    fun getPreviewDuration(): Int {
        if (!isPreviewEnabled) return 0
        val range = preview?.previewRanges?.firstOrNull() ?: return 0
        val start = range.start ?: return 0
        val end = range.end ?: return 0
        return if (end > start) end - start else 0
    }

    /**
     * Unlike hasPreviewRange, the start and end getters ignore rangeFlag.
     */
    fun getPreviewStart(): Int {
        if (!isPreviewEnabled) return 0
        return preview?.previewRanges
            ?.firstOrNull()
            ?.start ?: 0
    }

    fun getPreviewEnd(): Int {
        if (!isPreviewEnabled) return 0
        return preview?.previewRanges
            ?.firstOrNull()
            ?.end ?: 0
    }

    val infoDuration: Int get() = info?.sdrmValue ?: 0

    fun getSeriesId(): String? = info?.seriesValue?.seriesIdValue.orEmpty()

    /**
     * Returns abrSources as is; shadowSources is not read here.
     */
    fun getShadowSourceList(): List<VideoSourcesItem>? = abrSources

    val userName: String? get() = info?.videoValue?.videoIdValue.orEmpty()

    /** The video's id and its playlist's, as the play page reports them. */
    val vid: String? get() = info?.videoValue?.videoIdValue

    val plid: String? get() = info?.playlistValue?.playlistIdAlias

    /** A video of screen mode 1 is a portrait video (the older VOD page reads the auth answer so). */
    fun isPortraitVideo(): Boolean = info?.videoValue?.screenModeValue == "1"

    fun hasAudioSources(): Boolean = audioSources?.isNotEmpty() ?: false

    /**
     * Flag values 1 and 3 both count, so every replay (3) is also multi-mode.
     */
    fun isMultiMode(): Boolean = info?.drmFlagValue == 1 || info?.drmFlagValue == 3

    val isReplay: Boolean get() = info?.drmFlagValue == 3

    /**
     * Reads the same screen mode as isPortraitVideo but by substring, so "10" makes this true
     * while isPortraitVideo stays false.
     */
    val isUserMember: Boolean get() = info?.videoValue?.screenModeValue?.contains("1") == true

    val isPreviewEnabled: Boolean get() {
        return preview?.previewFlag == 1
    }

    fun hasPreviewRange(): Boolean {
        return preview?.previewFlag == 1 && preview?.rangeFlag != 0
    }

    /**
     * Shares sdrmValue with infoDuration, and only the value 1 counts as watchable.
     */
    val isWatchable: Boolean get() = info?.sdrmValue == 1

    val abrConfigParsed: AbrConfig?
        get() {
            // Parses only while no object is cached, so later reads reuse the first result.
            if (abrConfigObject == null && abrConfigString != null) {
                abrConfigObject = Gson().fromJson(abrConfigString, AbrConfig::class.java)
            }
            return abrConfigObject
        }
}
