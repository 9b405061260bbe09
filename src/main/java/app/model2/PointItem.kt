/*
 * A point entry parsed by Gson, which maps each property from its SerializedName key. Every
 * property is nullable and defaults to null.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * cx is transient, so Gson skips it. It starts at 0f and can be changed after parsing.
 */
data class PointItem(
    @SerializedName("pointTitle")
    val pointTitleValue: String? = null,
    @SerializedName("pointPic")
    val pointPic: String? = null,
    @SerializedName("pointStart")
    val pointStartValue: Int? = null,
    @SerializedName("pointId")
    val pointId: Int? = null,
    @SerializedName("partId")
    val partId: Int? = null,
    @SerializedName("pointType")
    val pointTypeValue: Int? = null,
    @SerializedName("imgHash")
    val imgHash: String? = null,
    @Transient var cx: Float = 0f,
) {
    companion object {
        const val TYPE_FIRST = 1
        const val TYPE_SECOND = 2
    }
}
