/*
 * Holds one play-info response as parsed by Gson: each property is filled from the JSON key named
 * in its @SerializedName, and any property whose key is absent keeps its null default, so every
 * reader must null-check.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.render

import com.google.gson.annotations.SerializedName
import com.rallerel.imgo.entity.JsonEntity

class PlayInfoData : JsonEntity() {

    @SerializedName("access")
    var access: Access? = null
    @SerializedName("cornerMarks")
    var cornerMarks: Any? = null
    @SerializedName("dataSourceList")
    var dataSourceList: List<DataSource>? = null
    @SerializedName("errorData")
    var errorData: ErrorData? = null
    @SerializedName("hitIds")
    var hitIds: List<String>? = null
    @SerializedName("interactionInfo")
    var interactionInfo: Any? = null
    @SerializedName("order")
    var order: Any? = null
    @SerializedName("reminderInfo")
    var reminderInfo: Any? = null
    @SerializedName("router")
    var router: Router? = null
    @SerializedName("style")
    var style: String? = null
    @SerializedName("template")
    var template: Template? = null
    @SerializedName("title")
    var title: String? = null
}
