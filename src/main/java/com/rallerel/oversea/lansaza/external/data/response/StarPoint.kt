/*
 * Wraps one optional flag string, read from the JSON "flag" key.
 */
package com.rallerel.oversea.lansaza.external.data.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class StarPoint(
    @SerializedName("flag")
    val flag: String? = null
) : Serializable
