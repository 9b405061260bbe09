package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Both may be null when the key is absent, and so may single list entries.
 */
data class PreviewInfo2(

	@field:SerializedName("components")
	val componentsRef: List<ComponentsItem?>? = null,

	@field:SerializedName("bg")
	val bgRef: Background? = null
)
