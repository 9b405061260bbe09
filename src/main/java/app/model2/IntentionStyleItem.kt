/*
 * Holds one style option parsed from JSON by Gson: a text label, an image URL, a selected-state
 * image URL, an image type and an effect image, each read through a getter.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class IntentionStyleItem(
    @SerializedName("text")
    private val text: String? = null,
    @SerializedName("imgUrl")
    private val imgUrl: String? = null,
    @SerializedName("imgSelectUrl")
    private val imgSelectUrl: String? = null,
    @SerializedName("imgType")
    private val imgType: Int = 0,
    @SerializedName("effectImg")
    private val effectImg: String? = null
) {
    val effectImgPath get() = effectImg

    val imgSelectUrlValue get() = imgSelectUrl

    /**
     * Reads 0 when imgType is missing from the JSON.
     */
    val imgTypeValue get() = imgType

    val imgUrlValue get() = imgUrl

    val textValue get() = text
}
