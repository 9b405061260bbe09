/*
 * Holds the report, icon and text strings of one play tip, read from JSON keys of those names.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class PlayTips(
    @SerializedName("report")
    val reportAlias: String? = null,
    @SerializedName("icon")
    val iconAlias: String? = null,
    @SerializedName("text")
    val textAlias: String? = null
)
