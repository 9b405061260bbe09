/*
 * Holds video fields that Gson parses from JSON, binding each property to the key in its
 * SerializedName annotation.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable and default to null.
 */
data class VideoInfo2(
	@field:SerializedName("screenMode")
	val screenModeValue: String? = null,
	@field:SerializedName("videoId")
	val videoIdValue: String? = null,
	@field:SerializedName("partName")
	val partNameValue: String? = null,
	@field:SerializedName("awards")
	val awards: String? = null,
	@field:SerializedName("vipProtect")
	val vipProtectValue: Int? = null
)
