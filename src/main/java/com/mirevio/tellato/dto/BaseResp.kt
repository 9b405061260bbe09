/*
 * Generic response envelope: Gson fills msg, code and data from the matching JSON keys, and each
 * defaults to null.
 */
package com.mirevio.tellato.dto

import com.google.gson.annotations.SerializedName
import com.mg.mgdc.interfaces.JsonInterface

/**
 * API response data class
 */
data class BaseResp<T>(

    @SerializedName("msg")
    val msg: String? = null,

    @SerializedName("code")
    val code: Int? = null,

    @SerializedName("data")
    val data: T? = null,

    ) : JsonInterface {
    /**
     * Labels msg as message and quotes code, so this text differs from the default data class
     * toString.
     */
    override fun toString() = "Response(data=$data, code='$code', message='$msg')"
}
