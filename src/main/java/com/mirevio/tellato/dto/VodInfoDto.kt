/*
 * Describes the JSON response of a video-on-demand info request as nested nullable data classes,
 * mostly with defaults, so a parser such as Gson, whose annotation is used here, can leave any
 * field out. The top level holds an info block, a template of modules and a list of tabs. Each
 * module may carry a ClipInfo and a mutable media list of VideoItem entries. The Template
 * companion holds helpers that pick a de-duplicated video list and collect tag texts. VideoItem
 * and CornerLabelStyle decide whether an item counts as VIP.
 */
package com.mirevio.tellato.dto

import com.google.gson.annotations.SerializedName
import com.mg.mgdc.interfaces.JsonInterface

/**
 * 点播信息接口的数据类
 */
data class VodInfoDto(
    val info: Info? = null,
    val config: Config? = null,
    val template: Template? = null,
    val tabs: List<Tab>? = null
): JsonInterface {

    /**
     * It has no properties, so a parsed config keeps no content and only records whether the block
     * was present.
     */
    class Config: JsonInterface

    /**
     * info模块
     */
    data class Info(
        val video: Video? = null,
        val clip: Clip? = null,
        val mainClip: Clip? = null,
        val playlist: Playlist? = null,
        val series: Series? = null,
        val shareInfo: ShareInfo? = null,
        val keepPlay: KeepPlay? = null
    ): JsonInterface

    /**
     * 视频
     */
    data class Video(
        val videoId: String? = null,
        val videoName: String? = null,
        val partName: String? = null,
        val clipId: String? = null,
        val plId: String? = null,
        val fstlvlId: String? = null,
        val vImgUrl: String? = null,
        val hImgUrl: String? = null,
        val serialno: String? = null,
        val isIntact: String? = null,
        val releaseTime: String? = null,
        val contentType: String? = null
    ): JsonInterface

    /**
     * 专辑
     */
    data class Clip(
        val clipId: String? = null,
        val clipName: String? = null,
        val kind: String? = null,
        val story: String? = null,
        val vImgUrl: String? = null,
        val hImgUrl: String? = null,
        val serialCount: String? = null,
        val contentType: String? = null
    ): JsonInterface

    /**
     * 播单
     */
    data class Playlist(
        val plId: String? = null,
        val hImgUrl: String? = null,
        val vImgUrl: String? = null
    ): JsonInterface

    data class Series(
        val seriesId: String? = null,
        val seriesName: String? = null
    ): JsonInterface

    data class ShareInfo(
        val title: String? = null,
        val desc: String? = null,
        val image: String? = null,
        val url: String? = null
    ): JsonInterface

    /**
     * Watch time and duration stay as strings and are not parsed into numbers here.
     */
    data class KeepPlay(
        val type: String? = null,
        val videoId: String? = null,
        val videoTitle: String? = null,
        val videoWatchTime: String? = null,
        val videoDuration: String? = null
    ): JsonInterface

    /**
     * 页签
     */
    data class Tab(
        val type: String? = null,
        val name: String? = null,
        val jumpUrl: String? = null
    ): JsonInterface

    /**
     * 具体业务
     */
    data class Template(
        val theme: Theme? = null,
        val modules: List<Module>? = null
    ): JsonInterface {

        companion object {

            const val NB_RECOMMEND = 301
            const val NB_POSITIVE_LIST = 201

            // 优先取正片，再按videoId / serialno / hashCode去重
            fun filterUniqueVideos(list: List<VideoItem>): List<VideoItem> {
                // When no item is of the positive type, the whole list is used instead of an empty
                // result.
                val positives = list.filter { it.isPositive() }
                val source = positives.ifEmpty { list }
                // The key falls back from videoId to serialno to the data-class hashCode, and
                // distinctBy keeps the first match in order. For example, items with (type 4, id
                // "1"), (type 0), (type 4, id "1") reduce to the first one. A videoId of one item
                // and a serialno of another with the same text also count as duplicates.
                return source.distinctBy { it.videoId ?: it.serialno ?: it.hashCode() }
            }

            // 取第一个clipInfo中非空的标签文字
            fun collectTagFonts(list: List<Module>?): List<String> {
                // Only the first module whose clipInfo is non-null is read, even when its detail
                // list is empty; clipInfo in later modules is ignored.
                val info = list.orEmpty().firstNotNullOfOrNull { it.clipInfo }
                // The inner lambda parameter named info is a detail entry, not the outer ClipInfo.
                // Entries whose font is null or empty are dropped.
                return info?.detail.orEmpty()
                    .filter { it.isTag() }
                    .mapNotNull { info ->
                        info.font?.takeIf { it.isNotEmpty() }
                    }
            }
        }

        /**
         * It has no properties, so theme content is not kept after parsing.
         */
        class Theme: JsonInterface

        data class Module(
            val moduleId: String? = null,
            val dataType: Int? = null,
            val displayType: Int? = null,
            val title: String? = null,
            val url: String? = null,
            val params: String? = null,
            val isRefresh: Int = 0,
            val isMore: Int = 0,
            val loaded: Int = 0,
            val rtitle: String? = null,
            val spTitle: String? = null,
            val nextModuleId: String? = null,
            val clipInfo: ClipInfo? = null,
            val custom: Int = 0
        ): JsonInterface {

            /**
             * It is declared outside the primary constructor, so equals, hashCode, toString and
             * copy leave it out. It starts null and can be assigned later.
             */
            var media: Medias? = null
            
        }

        data class ClipInfo(
            val detail: List<ClipInfoDetail>? = null,
            val intro: String? = null
        ): JsonInterface

        data class ClipInfoDetail(
            val font: String? = null,
            val type: Int = 0
        ): JsonInterface {

            fun isTag(): Boolean = type == TYPE_TAG
            
            companion object {
                const val TYPE_TAG = 5             // 标签
            }
        }

        data class Medias(
            val title: String? = null,
            val rtitle: String? = null,
            val list: List<VideoItem>? = null,
            val page: Page? = null,
            val tabs: List<Tab>? = null
        ): JsonInterface

        data class Page(
            val total: Int = 0,
            val pageNum: Int = 0,
            val pageSize: Int = 0,
            val pageTotal: Int = 0
        ): JsonInterface

        /**
         * Inside Template, an unqualified Tab, as in Medias.tabs, means this class and not the
         * outer VodInfoDto.Tab.
         */
        data class Tab(
            val tabId: String? = null,
            val name: String? = null,
            val current: Int = 0
        ): JsonInterface

        /**
         * aiType has no default value, so Kotlin callers of the constructor must pass it
         * explicitly.
         */
        data class VideoItem(
            val videoId: String? = null,
            val clipId: String? = null,
            val plId: String? = null,
            val title: String? = null,
            val detailTitle: DetailTitle? = null,
            val subTitle: String? = null,
            val rbTitle: String? = null,
            val serialno: String? = null,
            val vImgUrl: String? = null,
            val hImgUrl: String? = null,
            val isIntact: Int = 0,
            val favorite: Int = 0,
            val isPortrait: Int = 0,
            val type: Int = 0,        // 参见TYPE_POSITIVE, 4-正片
            val cornerLabelStyle: CornerLabelStyle? = null, // vip角标
            val shortMediaAuthCornerLabelStyle: AuthCornerLabelStyle? = null,
            val jumpUrl: String? = null,
            val playCount: Int = 0,
            val likeCount: String? = null,
            val commentCount: String? = null,
            val duration: String? = null,
            val fdParams: String? = null,
            val name: String? = null,
            @SerializedName("isVip") val vipFlag: Int? = null, // 1-vip
            var aiType: Int?
        ): JsonInterface {

            fun isPositive() = type == TYPE_POSITIVE
            
            // vip或者会员
            fun isVip(): Boolean {
                // A non-null vipFlag always decides the result: 0 gives false even if the corner
                // label reads "VIP". Only when vipFlag is null does the label decide.
                return when {
                    // 优先使用vipFlag
                    vipFlag != null -> vipFlag == 1
                    cornerLabelStyle?.isVip() == true -> true
                    else -> false
                }
            }

            /**
             * It is recomputed on each read and returns null when the image string is null, empty
             * or whitespace only.
             */
            val authCornerIconUrl: String?
                get() = shortMediaAuthCornerLabelStyle?.img?.takeIf { it.isNotBlank() }

            companion object {
                const val TYPE_POSITIVE = 4             // 正片，是视频
            }
        }

        data class DetailTitle(
            val prefix: String? = null,
            val title: String? = null
        ): JsonInterface

        data class CornerLabelStyle(
            val font: String? = null,
            val fontColor: String? = null
        ): JsonInterface {

            /**
             * The match ignores case, so a font of "vip专享" counts as VIP. A null font gives false.
             */
            fun isVip(): Boolean = font?.startsWith(VIP_TAG, ignoreCase = true) == true
            
            companion object {
                const val VIP_TAG = "VIP"
            }
        }

        data class AuthCornerLabelStyle(
            val img: String? = null,
        ) : JsonInterface

    }
}
