/*
 * Gson reads three nullable quality strings: a forced default, the current value and a plain
 * default.
 */
package app.model2

import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class StreamQuality(@SerializedName("defaultQualityForce")
						 val defaultQualityForce: String? = null,
						 @SerializedName("currentQuality")
						 val currentQuality: String? = null,
						 @SerializedName("defaultQuality")
						 val defaultQuality: String? = null)
