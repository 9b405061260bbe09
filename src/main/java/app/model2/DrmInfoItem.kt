package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Annotations target backing fields because Gson maps JSON keys to fields, not constructor
 * parameters.
 */
data class DrmInfoItem(
	@field:SerializedName("licenseUrl")
	val licenseUrl: String? = null,
	@field:SerializedName("drmCid")
	val drmCid: String? = null,
	@field:SerializedName("drmFirm")
	val drmFirm: Int? = null,
	@field:SerializedName("drmToken")
	val drmToken: String? = null,
	@field:SerializedName("drmType")
	val drmType: String? = null,
	@field:SerializedName("drmSolution")
	val drmSolution: Int? = null
)
