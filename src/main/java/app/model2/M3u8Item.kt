/*
 * Holds one entry of a media listing as parsed from JSON, with every field nullable and defaulting
 * to null, so a response missing any key still yields an object.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Property names match their JSON keys one to one; definition is the only numeric field, and the
 * rest are strings.
 */
data class M3u8Item(
    @SerializedName("standardName")
    val standardName: String? = null,
    @SerializedName("fileEx")
    val fileEx: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("barName")
    val barName: String? = null,
    @SerializedName("definition")
    val definition: Int? = null,
    @SerializedName("terminalCode")
    val terminalCode: String? = null,
    @SerializedName("labelName")
    val labelName: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("fileId")
    val fileId: String? = null,
    @SerializedName("intention")
    val intention: String? = null
)
