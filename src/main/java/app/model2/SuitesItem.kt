/*
 * Gson model for one suite entry, mapping JSON keys such as entry_text and def onto Kotlin
 * properties.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so missing keys parse as null.
 */
data class SuitesItem(
    @SerializedName("entry_text")
    val entryTextValue: String? = null,
    @SerializedName("def")
    val defaultFlag: Int? = null,
    @SerializedName("report")
    val reportValue: String? = null,
    @SerializedName("icon")
    val iconValue: String? = null,
    @SerializedName("finish_text")
    val finishTextValue: String? = null
)
