/*
 * Gson reads the top, left, bottom and right edges and a baseHeight as nullable integers from the
 * matching JSON keys.
 */
package app.model2

import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class ScaleLocation(@SerializedName("top")
                         val topValue: Int? = null,
                         @SerializedName("left")
                         val leftValue: Int? = null,
                         @SerializedName("bottom")
                         val bottomValue: Int? = null,
                         @SerializedName("right")
                         val rightValue: Int? = null,
                         @SerializedName("baseHeight")
                         val baseHeight: Int? = null)
