/*
 * Holds the two background strings read from the JSON keys wide_mode_bg and vertical_mode_bg, each
 * null when its key is absent.
 */
package app.model2

import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class Background(@SerializedName("wide_mode_bg")
					  val wideModeBgValue: String? = null,
					  @SerializedName("vertical_mode_bg")
					  val verticalModeBgValue: String? = null) {

	/**
	 * Labels the output "Bg" and uses the JSON key names instead of the Kotlin property names.
	 */
	override fun toString(): String = "Bg(wide_mode_bg=$wideModeBgValue, vertical_mode_bg=$verticalModeBgValue)"
}
