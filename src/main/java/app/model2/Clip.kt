/*
 * Gson maps the clipId, fstlvlId and clipName JSON keys onto three nullable strings.
 */
package app.model2

import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class Clip(@SerializedName("clipId")
				val clipIdValue: String? = null,
				@SerializedName("fstlvlId")
				val fstlvlIdValue: String? = null,
				@SerializedName("clipName")
				val clipName: String? = null)
