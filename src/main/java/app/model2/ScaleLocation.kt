package app.model2

import com.google.gson.annotations.SerializedName

/**
 * All fields default to null, so Gson keeps null rather than zero for any missing key.
 */
@Suppress("unused")
data class ScaleLocation(@SerializedName("top")
                         val top: Int? = null,
                         @SerializedName("left")
                         val left: Int? = null,
                         @SerializedName("bottom")
                         val bottom: Int? = null,
                         @SerializedName("right")
                         val right: Int? = null,
                         @SerializedName("baseHeight")
                         val baseHeight: Int? = null)
