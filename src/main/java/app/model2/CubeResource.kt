/*
 * Describes one cube resource as parsed by Gson: most properties take their JSON keys from
 * @SerializedName, several under other Kotlin names (entranceLocationId is read into businessId),
 * while lob stays a raw JsonElement so any JSON shape is accepted. The two var flags carry no
 * annotation, so Gson matches them only by their exact field names.
 */
package app.model2

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * Equality, hashCode and copy() include both mutable flags, so two instances with the same
 * resource data stop being equal once one's isFirstEnter changes.
 */
data class CubeResource(
    /*
     * 类型
     */
    @SerializedName("lob") val lob: JsonElement? = null,

    /*
     * 位置
     */
    @SerializedName("pos") val pos: Int = 0,

    /*
     * 资源id
     */
    @SerializedName("id") val id: Int? = null,

    /*
     * 业务id
     */
    @SerializedName("entranceLocationId") val businessId: Int? = null,

    /*
     * 业务名称
     */
    @SerializedName("releaseName") val businessName: String? = null,

    /*
     * 标题
     */
    @SerializedName("releaseMaterialTitle") val resourceTitle: String? = null,

    /*
     * 推荐语
     */
    @SerializedName("recomText") val recomText: String? = null,

    /*
     * 资源名
     */
    @SerializedName("releaseMaterialName") val resourceName: String? = null,

    /*
     * 资源url
     */
    @SerializedName("releaseMaterialUrl") val resourceUrl: String? = null,

    @SerializedName("backUrl") val backUrl: String? = null,

    /*
     * 播放类型
     */
    @SerializedName("playType") val playType: Int? = null,

    /*
     * 是否新
     */
    @SerializedName("isNew") val isNew: Int? = null,

    /*
     * 跳转类型
     */
    @SerializedName("releaseMaterialUrlSkipWay") val jumpType: Int? = null,

    /*
     * 容器大小
     */
    @SerializedName("releaseMaterialContainer") val containerSize: Int? = null,

    /*
     * 跳转url
     */
    @SerializedName("releaseMaterialSkipUrl") val jumpUrl: String? = null,

    @SerializedName("releaseMaterialContainerNum") val containerRatio: Float? = null,
    /*
     * 是否为第一次进入
     */
    var isFirstEnter: Boolean = false,

    /*
     * cube是否需要刷新数据
     */
    var isNeedRefreshData: Boolean = true
) {

    /*
     * isNew 为 1 时表示新资源
     */
    fun isNewResource(): Boolean = isNew == 1

    /**
     * Overwrites the flag in place instead of making a copy, so every holder of this instance sees
     * the change.
     */
    fun updateFirstEnter(isFirstEnter: Boolean) {
        this.isFirstEnter = isFirstEnter
    }
}
