/*
 * Generic envelope that pairs a msg string and an integer code with a payload of any type.
 */
package app.model2

import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class Response<out T>(@SerializedName("msg")
						   val msg: String? = null,
						   @SerializedName("code")
						   val code: Int? = null,
						   @SerializedName("data")
						   val data: T? = null) {

	/**
	 * Shows msg under the label "message" and wraps code in single quotes.
	 */
	override fun toString(): String = "Response(data=$data, code='$code', message=$msg)"
}
