/*
 * Gson model holding one optional displayable value read from JSON.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class Title(
    @SerializedName("displayable")
    val displayable: Int? = null,
)
