/*
 * Gson model for one recommendation card. Each field is nullable and defaults to null, and most
 * fields accept several server key spellings through SerializedName alternates.
 */
package com.mirevio.tellato.dto

import com.google.gson.annotations.SerializedName
import com.mg.mgdc.interfaces.JsonInterface

/**
 * Gson matches either the value name or any alternate. If one JSON object carries several of them,
 * the last one read wins.
 */
data class RecommendCard(
    /** 兼容服务端字段名 clip_id、cid */
    @SerializedName(value = "clipId", alternate = ["clip_id", "cid"])
    val clipId: String? = null,
    /** 兼容服务端字段名 vid、partId，映射到 videoId */
    @SerializedName(value = "videoId", alternate = ["vid", "partId"])
    val videoId: String? = null,
    @SerializedName(value = "clipName", alternate = ["title", "name", "videoTitle", "partName"])
    val clipName: String? = null,
    @SerializedName(value = "imgVUrl", alternate = ["vImgUrl", "vImg", "verticalImg", "cover", "poster", "img"])
    val imgVUrl: String? = null,
    val aiType: Int? = null,
) : JsonInterface
