/*
 * Holds videoId, clipId and plId, which Gson serializes under the same JSON keys; only videoId is
 * non-null.
 */
package app.request

import com.google.gson.annotations.SerializedName

data class BarrageCommonParam(@SerializedName("videoId") var videoId: String,
                              @SerializedName("clipId") var clipId: String?,
                              @SerializedName("plId") var plId: String?)
