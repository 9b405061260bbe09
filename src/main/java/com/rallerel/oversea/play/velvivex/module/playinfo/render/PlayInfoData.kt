package com.rallerel.oversea.play.velvivex.module.playinfo.render

import com.google.gson.annotations.SerializedName
import com.rallerel.imgo.entity.JsonEntity

data class PlayInfoData(

    @SerializedName("config")
    var config: ThemeInfo? = null,

    @SerializedName("info")
    var info: Info? = null,

    @SerializedName("tabs")
    var infoTabs: List<Tab>? = null,

    @SerializedName("template")
    var template: Template? = null,

    var filterTabs: MutableList<Tab>? = null
) : JsonEntity() {

    /**
     * Falls back to "0" when info or its assetSource is missing, as pay does below.
     */
    val assetSource get() = info?.assetSource ?: "0"

    val clipId: String? get() = info?.clip?.clipIdValue

    val fstlvlId: String? get() = info?.fstlvlTypeId

    val pay get() = info?.pay ?: "0"

    // Empty only when there is no info; otherwise the info's value as it is, null included.
    val playPriority: String? get() = info.let { if (it != null) it.playPriority else "" }

    val plid: String? get() = info?.video?.plIdText

    val seriesId: String? get() = info?.series?.seriesIdValue

    /**
     * Empty rather than null when clip or its value is missing.
     */
    val showMode get() = info?.clip?.showModeValue ?: ""

    // Filtered once from infoTabs and kept in filterTabs.
    val tabs: List<Tab>?
        get() {
            // Any non-null list is returned as it stands, even an empty one or one set from
            // outside; later changes to infoTabs are not picked up.
            if (filterTabs != null) return filterTabs!!

            val tabs = infoTabs
            // With infoTabs null or empty, filterTabs stays null, so the result is null and the
            // filter runs again on each read.
            if (tabs != null && tabs.isNotEmpty()) {
                filterTabs = ArrayList()
                for (tab in tabs) {
                    // Type "1" is always kept, types "4" to "7" only with a non-empty jump URL,
                    // and every other type is dropped. Input order is kept.
                    when (tab.typeValue) {
                        "1" -> {
                            filterTabs?.add(tab)
                        }

                        "4", "5", "6", "7" -> {
                            if (!tab.jumpUrlValue.isNullOrEmpty()) {
                                filterTabs?.add(tab)
                            }
                        }
                    }
                }
            }
            return filterTabs
        }

    val videoId: String? get() = info?.video?.videoIdText

    data class ThemeInfo(
        @SerializedName("videoRcMod")
        var videoRcMod: VideoRcMod? = null,
        @SerializedName("ad")
        var ad: AdConfig? = null
    ) {
        override fun toString(): String {
            // Labelled "Config", after the JSON key, not the class name.
            return "Config(videoRcMod=$videoRcMod, ad=$ad)"
        }

        data class AdConfig(
            @SerializedName("wmShowTime")
            var wmShowTime: Int = 0
        )

        data class VideoRcMod(
            @SerializedName("toastStatus")
            var toastStatus: Int = 0,
            @SerializedName("toastTime")
            var toastTime: Int = 0
        )
    }

    data class CornerLabel(
        @SerializedName("font")
        var font: String? = null,
        @SerializedName("fontColor")
        var fontColor: String? = null
    )

    data class Info(
        @SerializedName("clip")
        var clip: Clip? = null,
        @SerializedName("keepPlay")
        var keepPlay: KeepPlay? = null,
        @SerializedName("playlist")
        var playlist: Playlist? = null,
        @SerializedName("shareInfo")
        var shareInfo: ShareInfo2? = null,
        @SerializedName("video")
        var video: Video? = null,
        @SerializedName("fstlvlTypeId")
        var fstlvlTypeId: String? = null,
        @SerializedName("playPriority")
        var playPriority: String? = null,
        @SerializedName("series")
        var series: Series? = null,
        @SerializedName("assetSource")
        var assetSource: String? = null,
        @SerializedName("pay")
        var pay: String? = null,
    )
}
