package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so absent keys stay null.
 */
data class SuitesItem(
    @SerializedName("entry_text")
    val entryText: String? = null,
    @SerializedName("def")
    val def: Int? = null,
    @SerializedName("report")
    val report: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("finish_text")
    val finishText: String? = null
)
