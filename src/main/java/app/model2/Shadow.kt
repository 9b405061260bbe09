/*
 * Pairs an integer flag with a tips string; either may be null.
 */
package app.model2

import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class Shadow(@SerializedName("flag")
				  val flag: Int? = null,
				  @SerializedName("tips")
				  val tips: String? = null)
