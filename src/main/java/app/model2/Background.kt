package app.model2

import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class Background(@SerializedName("wide_mode_bg")
					  val wideModeBg: String? = null,
					  @SerializedName("vertical_mode_bg")
					  val verticalModeBg: String? = null) {

	/**
	 * Uses the label Bg and the snake-case JSON keys instead of property names.
	 */
	override fun toString(): String = "Bg(wide_mode_bg=$wideModeBg, vertical_mode_bg=$verticalModeBg)"
}
