/*
 * Gson-parsed holder of three string lists, images, imgSize and second, each left null when its
 * key is absent; toString prints all three.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class Frame(
    @SerializedName("images")
    val images: List<String>? = null,
    @SerializedName("imgSize")
    val imgSize: List<String>? = null,
    @SerializedName("second")
    val second: List<String>? = null
) {
    override fun toString(): String {
        return "Frame(images=$images, imgSize=$imgSize, second=$second)"
    }
}
