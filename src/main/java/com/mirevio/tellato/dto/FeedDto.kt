/*
 * Models one page of a feed response for Gson: paging numbers, a hasMore flag and a nullable item
 * list, where each FeedItem holds clip and video fields plus local flags that the JSON never
 * fills.
 */
package com.mirevio.tellato.dto

import com.google.gson.annotations.SerializedName
import com.mg.mgdc.interfaces.JsonInterface

/**
 * 信息流台出参
 */
data class FeedDto(
        val pageNum: Int = 0,
        val pageSize: Int = 0,
        val hasMore: Boolean = false,
        val items: List<FeedItem>? = null
)  : JsonInterface {
    /**
     * Fields missing from the payload keep their defaults: null, or 0 for screenMode and itemType.
     */
    data class FeedItem(
            val clipId: String? = null,
            val clipName: String? = null,
            val clipSubtitle: String? = null,
            val clipStory: String? = null,
            val totalNumber: String? = null,
            val totalDesc: String? = null,
            val updateInfo: String? = null,
            val videoId: String? = null,
            val videoTitle: String? = null,
            val awards: String? = null,
            @SerializedName(value = "imgHUrl")
            val imgHUrl: String? = null,
            @SerializedName(value = "imgVUrl")
            val imgVUrl: String? = null,
            val screenMode: Int = 0,
            val itemType: Int = 0,
            val fdParams: String? = null,
            val isIntact: String? = null,
            val isShortVideo: String? = null,
            val assetSource: String? = null,
            val insertRatio: Double? = null,
            val clickToWatch: String? = null,
            val aiType: Int? = null
    ) : JsonInterface {
        /**
         * Gson skips transient fields, and body properties are left out of equals, hashCode and
         * copy, so a copied item starts with these flags false.
         */
        @Transient var isExpanded = false
        @Transient var isVip = false
        @Transient
        var isCollected = false
    }

}
