package com.mirevio.tellato.dto

import com.google.gson.annotations.SerializedName
import com.mg.mgdc.interfaces.JsonInterface

/**
 * 是否已经收藏
 */
data class IsCollectDto(
    @SerializedName(value = "vid")
    val vid: String? = null,
    @SerializedName(value = "vType")
    val vType: Int = 0,
    @SerializedName(value = "isCollect")
    val isCollect: Int = 0
) : JsonInterface
