/*
 * Groups three PreviewInfo2 payloads, one each for the keys preview_starting, preview_playing and
 * preview_end; any absent key stays null.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class PayInfo(
    @SerializedName("preview_playing")
    val previewPlayingAlias: PreviewInfo2? = null,
    @SerializedName("preview_end")
    val previewEndAlias: PreviewInfo2? = null,
    @SerializedName("preview_starting")
    val previewStartingAlias: PreviewInfo2? = null
)
