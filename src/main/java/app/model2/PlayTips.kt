package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Each field is null when its key is missing from the JSON.
 */
data class PlayTips(
    @SerializedName("report")
    val report: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("text")
    val text: String? = null
)
