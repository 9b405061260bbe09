/*
 * Carries a video's playback description, deserialized by Gson from JSON. It includes DRM, HDCP
 * and sdrm flags, a playlist, series, clip and nested video details, image URLs, media types and
 * logos. Fields are private and read only through property getters, so callers cannot change a
 * parsed instance.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a missing JSON key makes the matching getter
 * return null rather than fail.
 */
data class VideoInfo3(
    @SerializedName("drmFlag")
    private val drmFlag: Int? = null,
    @SerializedName("playlist")
    private val playlist: Playlist? = null,
    @SerializedName("pcUrl")
    private val pcUrl: String? = null,
    @SerializedName("series")
    private val series: Series? = null,
    @SerializedName("videoImage")
    private val videoImage: String? = null,
    @SerializedName("hdcp")
    private val hdcp: Int? = null,
    @SerializedName("startTime")
    private val startTime: String? = null,
    @SerializedName("video")
    private val video: VideoInfo2? = null,
    @SerializedName("clip")
    private val clip: Clip? = null,
    @SerializedName("audioImg")
    private val audioImg: String? = null,
    @SerializedName("mediaPrimaryType")
    private val mediaPrimaryType: Int? = null,
    @SerializedName("mediaType")
    private val mediaType: Int? = null,
    @SerializedName("sdrm")
    private val sdrm: Int? = null,
    @SerializedName("logos")
    private val logos: List<LogoInfo>? = null
) {
    val seriesValue get() = series

    val startTimeValue get() = startTime

    val videoValue get() = video

    val videoImageValue get() = videoImage

    val audioImgUrl get() = audioImg

    val clipInfo get() = clip

    val drmFlagValue get() = drmFlag

    val hdcpValue get() = hdcp

    /**
     * Null when the logos key is missing; it is not replaced by an empty list.
     */
    val logosList get() = logos

    val mediaPrimaryTypeValue get() = mediaPrimaryType

    val mediaTypeValue get() = mediaType

    val pcUrlValue get() = pcUrl

    val playlistValue get() = playlist

    val sdrmValue get() = sdrm
}
