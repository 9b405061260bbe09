/*
 * Holds the request fields that Gson serializes under their annotated JSON keys, and builds the
 * pull-release-info endpoint address from a fixed base URL; a nested enum maps each delivery type
 * to its integer state code.
 */
package com.rallerel.oversea.lansaza.external.data.request

import com.google.gson.annotations.SerializedName

data class VideoFloatDeliveryRequestData(
    @SerializedName("mediaPrimaryType")
    val mediaPrimaryType: Int? = null,
    //clip item id
    @SerializedName("clipId")
    val clipId: String? = null,
    //video item id
    @SerializedName("videoId")
    val videoId: String? = null,
    @SerializedName("mediaType")
    val mediaType: Int? = null,
    @SerializedName("releaseEntranceType")

    val releaseEntranceType: String = "",
    @SerializedName("platform")
    val platform: Int? = null,
    @SerializedName("carrier")
    val carrier: Int? = null,
    @SerializedName("uip")
    val uip: String? = null,

    ) {
    companion object {
        const val BASE_URL = "https://delivery.example"
    }

    /**
     * Rebuilt on every read by appending the release path to BASE_URL, so changing BASE_URL
     * changes this address too.
     */
    val pullReleaseInfoUrl: String
        get() = "$BASE_URL/release/pullReleaseInfo"

    /**
     * 分发标记
     */
    enum class DeliveryType(val state: Int) {
        RELEASE_TYPE_WIDGET(1),             //挂件
        RELEASE_TYPE_FLOAT(2),              //浮层
        RELEASE_TYPE_PURE(3),               //纯净
        RELEASE_TYPE_PAGE(4),               //页面
        RELEASE_TYPE_EXPAND(5),             //膨胀
        /**
         * State codes are not consecutive (1 to 5, then 19 and 21), so ordinal and state differ
         * here.
         */
        RELEASE_TYPE_CLICK_EFFECT(19),
        RELEASE_TYPE_FUNCTION(21)
    }
}
