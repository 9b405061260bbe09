/*
 * Carries one audio source from a JSON response, mapped by Gson through field-level SerializedName
 * keys. Every field is nullable and defaults to null, so a key missing from the JSON leaves its
 * field null.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import com.rallerel.oversea.lansaza.external.data.response.CornerLabelStyle

/**
 * needPay is kept as an Int?, and ftime, fileSize and filebitrate are kept as strings, so callers
 * parse and null-check them.
 */
data class AudioSourcesItem(

	@field:SerializedName("ftime")
	val ftime: String? = null,

	@field:SerializedName("cornerLabelStyle")
	val cornerLabelStyle: CornerLabelStyle? = null,

	@field:SerializedName("fileSize")
	val fileSize: String? = null,

	@field:SerializedName("needPay")
	val needPay: Int? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("fileHash")
	val fileHash: String? = null,

	@field:SerializedName("definition")
	val definition: String? = null,

	@field:SerializedName("filebitrate")
	val filebitrate: String? = null,

	@field:SerializedName("audioFormat")
	val audioFormat: String? = null,

	@field:SerializedName("fileFormat")
	val fileFormat: String? = null,

	@field:SerializedName("url")
	val url: String? = null
)
