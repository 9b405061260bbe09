/*
 * Holds a corner label's color, font and image strings; the fixed serialVersionUID keeps its
 * Java-serialized form stable.
 */
package com.rallerel.oversea.lansaza.external.data.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CornerLabelStyle(
    @SerializedName("color")
    val color: String? = null,
    @SerializedName("font")
    val font: String? = null,
    val img: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 837606305103347971L
    }
}
