package app.model2

import com.google.gson.annotations.SerializedName

/**
 * The free-preview part of the play-auth response ("preview"): whether a preview is on, whether it
 * is limited to ranges, and the ranges in seconds. A key missing from the JSON leaves its field
 * null.
 */
data class PreviewInfo(
    @SerializedName("previewFlag")
    val previewFlag: Int? = null,

    @SerializedName("rangeFlag")
    val rangeFlag: Int? = null,

    @SerializedName("previewRanges")
    val previewRanges: List<PreviewRange>? = null
) {

    /**
     * One preview range: its start and end.
     */
    data class PreviewRange(
        @SerializedName("start")
        val start: Int? = null,

        @SerializedName("end")
        val end: Int? = null
    )
}
