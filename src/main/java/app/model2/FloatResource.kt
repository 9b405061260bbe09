/*
 * Holds one floating release item that Gson parses from JSON. Each @SerializedName maps a server
 * key onto a property, sometimes under a different name, as entranceLocationId becomes businessId
 * and pos becomes position. Every constructor parameter has a default, so Kotlin gives the class a
 * no-arg constructor, and a missing key keeps its default: 0 for position and businessId, and null
 * for the rest. lob stays a raw JsonElement, so its shape is not fixed here. responseData is the
 * only mutable property and is matched by its own field name.
 */
package app.model2

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class FloatResource(
    //参数类型
    @SerializedName("lob")
    val lob: JsonElement? = null,
    @SerializedName("pos")
    val position: Int = 0,
    @SerializedName("id")
    val id: Int? = null,
    //广告位id
    @SerializedName("entranceLocationId")
    val businessId: Int = 0,
    //广告位名称
    @SerializedName("releaseName")
    val businessName: String? = null,
    //优先级
    @SerializedName("priority")
    val priority: Int? = null,
    //物料标题
    @SerializedName("releaseMaterialTitle")
    val resourceTitle: String? = null,
    //物料文案
    @SerializedName("releaseMaterialName")
    val resourceName: String? = null,
    //物料地址
    @SerializedName("releaseMaterialUrl")
    val resourceUrl: String? = null,
    //跳转类型
    @SerializedName("releaseMaterialUrlSkipWay")
    val jumpType: Int? = null,
    //物料跳转地址
    @SerializedName("releaseMaterialSkipUrl")
    val jumpUrl: String? = null,
    //素材容器
    @SerializedName("releaseMaterialContainer")
    val containerSize: Int? = null,

    //视频ID
    @SerializedName("videoId")
    val videoId: String? = null,

    //起始播放时间
    @SerializedName("mediaStartTime")
    val startPosition: Long? = null,


    //回调上报url
    @SerializedName("callback_report_urls")
    val requestUrl: String? = null,

    var responseData: Any? = null

) {
    /**
     * Prints all sixteen properties but labels position as pos, the JSON key, so log text matches
     * the server payload for that field.
     */
    override fun toString(): String {
        return "FloatResource(lob=$lob, pos=$position, id=$id, businessId=$businessId, businessName=$businessName, priority=$priority, resourceTitle=$resourceTitle, resourceName=$resourceName, resourceUrl=$resourceUrl, jumpType=$jumpType, jumpUrl=$jumpUrl, containerSize=$containerSize, videoId=$videoId, startPosition=$startPosition, requestUrl=$requestUrl, responseData=$responseData)"
    }
}
