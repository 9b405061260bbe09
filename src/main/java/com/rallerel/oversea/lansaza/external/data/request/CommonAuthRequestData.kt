/*
 * Holds the fields of a video playback request, which Gson maps to the keys named in each
 * SerializedName. Most fields have defaults. hdts is filled when an instance is built, by calling
 * MediaCodecHelp.getSupportHDSTV3 with the app context. hasAnyValidId checks whether at least one
 * of the three ids is usable.
 */
package com.rallerel.oversea.lansaza.external.data.request

import android.text.TextUtils
import app.AppContext
import com.google.gson.annotations.SerializedName
import com.rallerel.media.player.helper.MediaCodecHelp

data class CommonAuthRequestData(
    @SerializedName("videoId")
    var videoId: String? = null,

    @SerializedName("clipId")
    val clipId: String? = null,

    @SerializedName("plId")
    var plId: String? = null,

    @SerializedName("playType")
    var playType: Int = 1,

    @SerializedName("fileSourceType")
    val fileSourceType: Int? = null,

    @SerializedName("localDefinition")
    var localDefinition: String? = "",

    @SerializedName("initDefinition")
    val initDefinition: Int? = 1,

    @SerializedName("pointType")
    var pointType: String? = "",

    @SerializedName("pointId")
    var pointId: String? = "",

    @SerializedName("hdts")
    var hdts: String? = MediaCodecHelp.getSupportHDSTV3(AppContext.getContext()),

    @SerializedName("platform")
    val platform: String? = "12",

    @SerializedName("startTime")
    val startTime: String? = null
) {
    fun hasAnyValidId(): Boolean {
        // `or` does not short-circuit, so all three ids are checked. For example, videoId "0",
        // clipId null and plId "42" give true.
        return isValidId(videoId) or isValidId(clipId) or isValidId(plId)
    }

    // An id of "0" counts as absent.
    fun isValidId(str: String?): Boolean {
        return !TextUtils.isEmpty(str) && "0" != str
    }

    /**
     * The getter always returns the same fixed endpoint, which is also VideoSourceRequest's
     * default URL.
     */
    val sourceUrl: String
        get() = "https://stream.video.example/v1/video/source"
}
