package app.model2

import com.google.gson.annotations.SerializedName

/**
 * A key absent from the JSON leaves its field null instead of failing.
 */
data class Video(
	@field:SerializedName("screenMode")
	val screenMode: String? = null,
	@field:SerializedName("videoId")
	val videoId: String? = null,
	@field:SerializedName("partName")
	val partName: String? = null,
	@field:SerializedName("awards")
	val awards: String? = null,
	@field:SerializedName("vipProtect")
	val vipProtect: Int? = null
)
