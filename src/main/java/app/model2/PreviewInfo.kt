package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Both may be null when the key is absent, and so may single list entries.
 */
data class PreviewInfo(

	@field:SerializedName("components")
	val components: List<ComponentsItem?>? = null,

	@field:SerializedName("bg")
	val bg: Background? = null
)
