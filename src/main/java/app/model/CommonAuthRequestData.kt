/*
 * Holds the parameters of a playback request, each with a default, and exposes them only through
 * explicit get and set methods rather than public properties. Only videoId, plId, playType,
 * localDefinition, pointType, pointId, hdts and sh can change after construction; the other five
 * fields stay fixed.
 */
package app.model

import android.text.TextUtils
import app.core.AppContext
import com.rallerel.media.player.helper.MediaCodecHelp

/**
 * The hdts default is evaluated on each construction that omits it, reading AppContext.context at
 * that moment. Since setters change constructor properties, equals and hashCode change after a
 * setter call too.
 */
data class CommonAuthRequestData(
    private var videoId: String? = null,
    private val clipId: String? = null,
    private var plId: String? = null,
    private var playType: Int = 1,
    private val fileSourceType: Int? = null,
    private var localDefinition: String? = "",
    private val initDefinition: Int? = 1,
    private var pointType: String? = "",
    private var pointId: String? = "",
    private var hdts: String? = MediaCodecHelp.getSupportHDSTV3(AppContext.context),
    private val platform: String? = "12",
    private val startTime: String? = null,
    private var sh: String? = "0",
) {
    // True when at least one of the video, clip or playlist ids is set.
    fun hasAnyId(): Boolean = isValidId(videoId) or isValidId(clipId) or isValidId(plId)

    // An id counts as set when it is neither empty nor "0".
    fun isValidId(id: String?): Boolean = !TextUtils.isEmpty(id) && "0" != id

    /**
     * Each setter stores the value as given, null included, without checking it; for example,
     * setVideoIdValue("0") leaves hasAnyId depending on clipId and plId.
     */
    fun setHdtsValue(value: String?) {
        hdts = value
    }

    fun setLocalDefinitionValue(value: String?) {
        localDefinition = value
    }

    fun setPlIdValue(value: String?) {
        plId = value
    }

    fun setPlayTypeValue(value: Int) {
        playType = value
    }

    fun setPointIdValue(value: String?) {
        pointId = value
    }

    fun setPointTypeValue(value: String?) {
        pointType = value
    }

    fun setShValue(value: String?) {
        sh = value
    }

    fun setVideoIdValue(value: String?) {
        videoId = value
    }

    fun getVideoIdValue() = videoId

    fun getClipIdValue() = clipId

    fun getPlIdValue() = plId

    fun getPlayTypeValue() = playType

    fun getFileSourceTypeValue() = fileSourceType

    fun getLocalDefinitionValue() = localDefinition

    fun getInitDefinitionValue() = initDefinition

    fun getPointTypeValue() = pointType

    fun getPointIdValue() = pointId

    fun getHdtsValue() = hdts

    fun getPlatformValue() = platform

    fun getStartTimeValue() = startTime

    fun getShValue() = sh

    /**
     * Returns a fixed string that does not depend on any field of this request.
     */
    fun getSourceUrl() = "https://stream.media.example/v1/video/source"
}
