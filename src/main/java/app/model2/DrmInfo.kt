/*
 * Holds DRM fields that Gson parses from JSON, binding each nullable property to the key named in
 * its SerializedName annotation.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a missing key reads as null.
 */
data class DrmInfo(
	@field:SerializedName("licenseUrl")
	val licenseUrlValue: String? = null,
	@field:SerializedName("drmCid")
	val drmCidValue: String? = null,
	@field:SerializedName("drmFirm")
	val drmFirmValue: Int? = null,
	@field:SerializedName("drmToken")
	val drmTokenValue: String? = null,
	@field:SerializedName("drmType")
	val drmTypeValue: String? = null,
	@field:SerializedName("drmSolution")
	val drmSolutionValue: Int? = null
)
