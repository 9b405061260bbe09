/*
 * Maps a play-information JSON document through Gson's @SerializedName keys into nested Kotlin
 * models. It holds a config block with theme settings, an info block for the current clip, video,
 * series, playlist and sharing, a list of tabs, and a template of modules. The top-level getters
 * walk the nullable info chain and fall back to "0" or an empty string, while the tabs getter
 * filters infoTabs once and caches the result in filterTabs. Template.Module and its
 * Medias.MediaItem both implement ModuleItem, so a consumer can ask either one for a data type, a
 * module id and a display type. Modules compare equal by moduleId alone. Properties declared
 * without @SerializedName, such as mute, locked, isReportExposure and pos, are still mapped by a
 * default Gson instance under their own field names.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.render

import android.graphics.Bitmap
import android.text.TextUtils
import app.info.ModuleItem
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.rallerel.imgo.entity.JsonEntity
import com.mg.mgdc.interfaces.JsonInterface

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
     * Non-null result: "0" when info is null or info.assetSource is null; otherwise the value as
     * sent. For example, assetSource "2" gives "2".
     */
    val assetSource get() = info?.assetSource ?: "0"

    /**
     * Read from info.clip, not from info.video.clipId. It is null when info, clip or the id is
     * missing.
     */
    val clipId: String? get() = info?.clip?.clipIdValue

    /**
     * Null whenever info is null; there is no fallback value, unlike assetSource and pay.
     */
    val fstlvlId: String? get() = info?.fstlvlTypeId

    /**
     * Same fallback rule as assetSource: a missing info or a null pay both yield "0".
     */
    val pay get() = info?.pay ?: "0"

    // Empty only when there is no info; otherwise the info's value as it is, null included.
    val playPriority: String? get() = info.let { if (it != null) it.playPriority else "" }

    /**
     * Taken from info.video.plIdText. info.playlist.plId is never consulted, so the two can
     * disagree.
     */
    val plid: String? get() = info?.video?.plIdText

    /**
     * Null unless info, info.series and seriesIdValue are all present.
     */
    val seriesId: String? get() = info?.series?.seriesIdValue

    /**
     * Falls back to an empty string rather than "0", so callers compare against "" to detect an
     * absent value.
     */
    val showMode get() = info?.clip?.showModeValue ?: ""

    // Filtered once from infoTabs and kept in filterTabs.
    val tabs: List<Tab>?
        get() {
            // A non-null cache is returned as is, even when it is empty. The same happens when
            // filterTabs came from the constructor or from JSON, in which case infoTabs is never
            // filtered. The !! is needed because filterTabs is a mutable property, so Kotlin
            // cannot smart-cast it.
            if (filterTabs != null) return filterTabs!!

            // Copying infoTabs into a local val lets the null and empty checks smart-cast. A
            // mutable property could not be smart-cast this way.
            val tabs = infoTabs
            if (tabs != null && tabs.isNotEmpty()) {
                // The list is created before any tab is checked. So if no tab qualifies, the cache
                // becomes an empty list and later calls return it without filtering again.
                filterTabs = ArrayList()
                for (tab in tabs) {
                    // Order is kept. Type "1" always passes, types "4" to "7" pass only with a
                    // jump URL, and any other type, including null, is dropped because the when
                    // has no else branch. Example: infoTabs typed ["1", "4" with no URL, "5" with
                    // URL, "9"] yields [the "1" tab, the "5" tab].
                    when (tab.typeValue) {
                        "1" -> {
                            filterTabs?.add(tab)
                        }

                        "4", "5", "6", "7" -> {
                            // isNullOrEmpty rejects only null and "", so a URL of spaces still
                            // passes.
                            if (!tab.jumpUrlValue.isNullOrEmpty()) {
                                filterTabs?.add(tab)
                            }
                        }
                    }
                }
            }
            // Null when infoTabs is null or empty. In that case nothing is cached, so a later call
            // filters again, for example after infoTabs has been assigned.
            return filterTabs
        }

    /**
     * Comes from info.video.videoIdText and is null when info or video is missing.
     * info.keepPlay.videoId is not consulted.
     */
    val videoId: String? get() = info?.video?.videoIdText

    /**
     * Parsed from the "config" key. Both blocks default to null when absent, and the Int settings
     * inside default to 0.
     */
    data class ThemeInfo(
        @SerializedName("videoRcMod")
        var videoRcMod: VideoRcMod? = null,
        @SerializedName("ad")
        var ad: AdConfig? = null
    ) {
        /**
         * The label printed is "Config", matching the JSON key rather than the class name.
         */
        override fun toString(): String {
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

    /**
     * Every property is nullable with a default, so a partial JSON object leaves missing parts
     * null. The PlayInfoData getters are what supply fallback values.
     */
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
        @SerializedName("sourceInfo")
        var sourceInfo: SourceInfo? = null,
        /** "2" lists the music module's drama first (the audio render's order). */
        @SerializedName("playType")
        var playType: String? = null,
    ) {
        /**
         * Where the play info comes from; its name is reported as the play info's cf.
         */
        data class SourceInfo(
            @SerializedName("name") var name: String? = null
        )
        /**
         * clipIdValue and showModeValue are what PlayInfoData.clipId and showMode read.
         */
        data class Clip(
            @SerializedName("clipId") var clipIdValue: String?= null,
            @SerializedName("clipName") var clipName: String?= null,
            @SerializedName("showMode") var showModeValue: String?= null
        )
        /**
         * Durations and watch times arrive as strings, so any arithmetic on them needs parsing
         * first.
         */
        data class KeepPlay(
            @SerializedName("type") var type: String?= null,
            @SerializedName("videoDuration") var videoDuration: String?= null,
            @SerializedName("videoId") var videoId: String?= null,
            @SerializedName("videoTitle") var videoTitle: String?= null,
            @SerializedName("videoWatchTime") var videoWatchTime: String?= null
        )
        data class Playlist(
            @SerializedName("plId") var plId: String?= null
        )
        data class Series(
            @SerializedName("seriesId") var seriesIdValue: String?= null,
            @SerializedName("seriesName") var seriesName: String?= null
        )


        /**
         * A plain class, not a data class. Its equals and hashCode are the identity-based ones
         * from Any, so two SelectFilm objects with identical fields are still unequal. Gson builds
         * it through its no-argument constructor, so the declared defaults survive for absent
         * keys.
         */
        class SelectFilm : JsonInterface {

            /**
             * 选片ID
             */
            @SerializedName("id")
            var id: Int? = null
            /**
             * 标题
             */
            @SerializedName("title")
            var title: String? = null
            /**
             * 标签
             */
            @SerializedName("tags")
            var tags: String? = null
            /**
             * 选片类型
             */
            @SerializedName("selectFilmType")
            var selectFilmType: Int? = null
            /**
             * 是否有素材文件
             */
            @SerializedName("hasFile")
            var hasFile: Int? = null
            /**
             * 终端码
             */
            @SerializedName("terminalCode")
            var terminalCode: String? = null
            /**
             * 片id
             */
            @SerializedName("partId")
            var partId: Int? = null
            /**
             * 开始时间
             */
            @SerializedName("startTime")
            var startTime: String? = null
            /**
             * 结束时间
             */
            @SerializedName("endTime")
            var endTime: String? = null
            @SerializedName("imgUrl")
            var imgUrl: String? = null
            @SerializedName("isLocalData") var isLocalData: Boolean = false
            // 不参与序列化
            @SerializedName("bitmap")
            @Transient
            var bitmap: Bitmap? = null
            /**
             * Like isLocalData, this is a non-null Boolean that stays false unless the JSON says
             * otherwise.
             */
            @SerializedName("isSelected") var isSelected: Boolean = false
            @SerializedName("materialId") var materialId: Int? = null
            @SerializedName("originMatId") var originMatId: Int? = null
            @SerializedName("selectFilmId") var selectFilmId: Int? = null
            @SerializedName("selectFilmPartId") var selectFilmPartId: Int? = null

            companion object {
                /**
                 * A const in a companion object compiles to a static field of SelectFilm itself,
                 * which is where Java serialization looks for this id. Gson ignores static fields
                 * by default.
                 */
                private const val serialVersionUID = -5257610372372908601L
            }
        }

        /**
         * Several Kotlin names differ from their JSON keys (titleValue from "title", description
         * from "desc", urlValue from "url", imageUrl from "image"). Code uses the Kotlin names
         * while the JSON keeps the short keys.
         */
        data class ShareInfo2(
            @SerializedName("title")
            var titleValue: String? = null,

            @SerializedName("desc")
            var description: String? = null,

            @SerializedName("url")
            var urlValue: String? = null,

            @SerializedName("image")
            var imageUrl: String? = null,

            // "1" turns it on
            @SerializedName("share_wx_video")
            var share_wx_video: String? = null,

            // "1" turns it on
            @SerializedName("share_qq_video")
            var share_qq_video: String? = null,

            //qq小程序 微信小程序
            @SerializedName("qq_mini_program")
            var qq_mini_program: AppLink? = null,

            @SerializedName("wx_mini_program")
            var wx_mini_program: AppLink? = null,

            @SerializedName("wechatMoments")
            var wechatMoments: ShareChannel? = null,

            @SerializedName("weibo")
            var weibo: ShareChannel? = null,

            @SerializedName("wechat")
            var wechat: ShareChannel? = null,

            @SerializedName("qq")
            var qq: ShareChannel? = null,

            @SerializedName("qqZone")
            var qqZone: ShareChannel? = null,

            //可选电影
            @SerializedName("selectFilms")
            var selectFilms: List<SelectFilm>? = null
        ) {
            /**
             * Only the exact string "1" yields true. "0", "true", "" and null all give false.
             */
            fun isShareWxVideo(): Boolean {
                return !TextUtils.isEmpty(share_wx_video) && share_wx_video == "1"
            }

            /**
             * The same exact-"1" rule as isShareWxVideo, applied to share_qq_video.
             */
            fun isShareQqVideo(): Boolean {
                return !TextUtils.isEmpty(share_qq_video) && share_qq_video == "1"
            }
        }

        /**
         * The type of both qq_mini_program and wx_mini_program. As a plain class it compares by
         * identity.
         */
        class AppLink {
            @SerializedName("path")
            var path: String? = null

            @SerializedName("appId")
            var appId: String? = null

            // 小程序原始id
            @SerializedName("originId")
            var originId: String? = null
        }

        /**
         * Shared by the five channel fields of ShareInfo2 (wechatMoments, weibo, wechat, qq,
         * qqZone). Each holds its own title and desc, separate from ShareInfo2's titleValue and
         * description.
         */
        class ShareChannel {
            @SerializedName("title")
            var title: String? = null

            @SerializedName("desc")
            var desc: String? = null
        }

        /**
         * videoIdText and plIdText feed PlayInfoData.videoId and plid. videoName and partName are
         * non-null vals without defaults, so code that constructs a Video must pass both.
         */
        data class Video(
                @SerializedName("videoId")
                var videoIdText: String? = null,

                @SerializedName("clipId")
                var clipId: String? = null,

                @SerializedName("plId")
                var plIdText: String? = null,

                @SerializedName("fstlvlId")
                var fstlvlId: String? = null,

                @SerializedName("videoName")
                val videoName: String,

                @SerializedName("partName")
                val partName: String,

                @SerializedName("isIntact")
                var isIntact: String? = null,

                @SerializedName("extra")
                var extra: String? = null
        )
    }

    /**
     * typeValue and jumpUrlValue drive the filter in PlayInfoData.tabs. The corner style reuses
     * the media item's CornerLabelStyle2 rather than the outer CornerLabel. lob is kept as an
     * unparsed Gson JsonElement, so any object, array or primitive is accepted there.
     */
    data class Tab(
        // 标签名
        @SerializedName("name")
        var name: String? = null,
        // 标签类型
        @SerializedName("type")
        var typeValue: String? = null,
        // 关键字跳转的url
        @SerializedName("jumpUrl")
        var jumpUrlValue: String? = null,

        /** 标签的样式 */
        @SerializedName("cornerLabelStyle")
        var cornerLabel: Template.Module.Medias.MediaItem.CornerLabelStyle2? = null,

        /** 图标 */
        @SerializedName("pic")
        var pic: String? = null,

        /** 返回参数回传 */
        @SerializedName("mod")
        var mod: String? = null,

        /** 入口呈现位置 */
        @SerializedName("entranceLocationId")
        var entranceLocationId: String? = null,

        @SerializedName("lob")
        var lob: JsonElement? = null
    )

    /**
     * Its isRefresh is separate from each Module's isRefresh, and both default to 0.
     */
    data class Template(

        @SerializedName("theme")
        var theme: Theme? = null,

        @SerializedName("isRefresh")
        var isRefresh: Int = 0,

        /** 模块列表 */
        @SerializedName("modules")
        var modules: List<Module>? = null,
    ) : JsonEntity() {
        /**
         * Only dataType, moduleId and url are constructor properties. copy() passes just those
         * three, so every body property (titles, payloads, flags) resets to its initializer in the
         * copy. The generated equals, hashCode and toString are all replaced below.
         */
        data class Module(
            /** 卡片类型 */
            @SerializedName("dataType")
            var dataType: Int = 0,

            /** 模块Id */
            @SerializedName("moduleId")
            var moduleId: String? = null,

            /** 请求时所使用的url */
            @SerializedName("url")
            var url: String? = null,
        ) : ModuleItem, JsonInterface {

            /** 主标题 */
            @SerializedName("title")
            var title: String? = null

            /** 左标题 */
            @SerializedName("ltitle")
            var ltitle: String? = null

            /** 右标题 */
            @SerializedName("rtitle")
            var rtitle: String? = null

            /** 右标题来源 */
            @SerializedName("rtitleSource")
            var rtitleSource: String? = null

            /** 额外标题 */
            @SerializedName("spTitle")
            var spTitle: String? = null

            /** 展示类型 */
            @SerializedName("displayType")
            var displayType: Int = 0

            /** 标题是否显示 */
            @SerializedName("isCanShowTitle")
            var isCanShowTitle: Int = 0

            /** 更多 */
            @SerializedName("isMore")
            var isMore: Int = 0

            /**
             * Per-module refresh flag, read independently of Template.isRefresh.
             */
            @SerializedName("isRefresh")
            var isRefresh: Int = 0

            /** 模块加载状态 */
            @SerializedName("loaded")
            var loaded: Int = 0

            @SerializedName("nextModuleId")
            var nextModuleId: String? = null

            @SerializedName("params")
            var params: String? = null

            @SerializedName("watchCalendarUrl")
            var watchCalendarUrl: WatchCalendarUrl? = null

            /**
             * Defaults to 0, but an explicit JSON null makes it null, so reads need a null-safe
             * comparison.
             */
            @SerializedName("custom")
            var custom: Int? = 0

            @SerializedName("media")
            var media: Medias? = null

            @SerializedName("clipInfo")
            var clipInfo: ClipInfo2? = null

            @SerializedName("musicInfo")
            var musicInfo: MusicInfo? = null

            /**
             * The payload fields from media down to nativeAd are all nullable. Which ones are set
             * depends only on the JSON for that module.
             */
            @SerializedName("reserveInfo")
            var reserveInfo: List<ReservationData>? = null

            @SerializedName("artistInfo")
            var artistInfo: List<ArtistInfo>? = null

            @SerializedName("periphheralInfo")
            var periphheralInfo: SurroundSendData? = null

            @SerializedName("toolInfo")
            var toolInfo: ToolInfo? = null

            @SerializedName("nativeAd")
            var nativeAd: NativeAd2? = null

            /**
             * The three ModuleItem getters return dataType, moduleId and displayType as parsed,
             * with no fallbacks.
             */
            override fun getDataInfoType(): Int {
                return dataType
            }

            override fun getModuleDataId(): String? {
                return moduleId
            }

            override fun getModuleDisplayType(): Int {
                return displayType
            }

            /** 如果两个模块的Id一致，判定为一个数据 */
            override fun equals(other: Any?): Boolean {
                // Identity is short-cut first. The class check then rejects null and any other
                // type; since Module is a final data class, only another Module passes.
                if (this === other) return true
                if (javaClass != other?.javaClass) return false
                // This cast cannot fail, because the javaClass check above already guaranteed the
                // type.
                other as Module
                // Only moduleId is compared. Module(301, "a") equals Module(5, "a") even with
                // different URLs and payloads, and two modules with null ids are equal.
                if (moduleId != other.moduleId) return false
                return true
            }

            override fun hashCode(): Int {
                // Kept consistent with equals by hashing moduleId alone. A null id hashes to 0.
                return moduleId?.hashCode() ?: 0
            }

            /**
             * Prints only the three constructor properties; titles and payloads are left out.
             */
            override fun toString(): String {
                return "Module(dataType=$dataType, moduleId=$moduleId, url=$url)"
            }

            /** 是否为推荐模块 */
            fun isRecommendModule(): Boolean {
                // True for dataType 301 or 302 only. Every other value, including the default 0,
                // gives false.
                return dataType == 301 || dataType == 302
            }

            /**
             * Nullable with no default value, so absent keys stay null rather than 0 or false.
             */
            @SerializedName("interval")
            var interval: Int? = null
            @SerializedName("isLoop")
            var isLoop: Boolean? = null
            @SerializedName("moduleName")
            var moduleName: String? = null
            @SerializedName("moduleTitle")
            var moduleTitle: String? = null
            @SerializedName("platform")
            var platform: String? = null
            /**
             * The ModuleItem bid is taken from platform. getModName and getModTitle below return
             * moduleName and moduleTitle unchanged.
             */
            override fun getBId(): String? {
                return platform
            }

            override fun getModName(): String? {
                return moduleName
            }

            override fun getModTitle(): String? {
                return moduleTitle
            }

            data class WatchCalendarUrl(
                @SerializedName("iconUrl") var iconUrl: String? = null,
                @SerializedName("jumpUrl") var jumpUrl: String? = null
            )

            /**
             * The tabs list holds ToolInfo.Tab, the nested class declared just below, not
             * PlayInfoData.Tab or Medias.Tab.
             */
            data class ToolInfo(
                @SerializedName("tabs") var tabs: MutableList<Tab>? = null,
                @SerializedName("isLayout") var isLayout: Boolean = false
            ) {
                /**
                 * status and tips.type are Ints defaulting to 0, while count is a string. The type
                 * field here is a string, unlike Tips.type.
                 */
                data class Tab(
                    @SerializedName("name") var name: String? = null,
                    @SerializedName("status") var status: Int = 0,
                    @SerializedName("tips") var tips: Tips? = null,
                    @SerializedName("count") var count: String? = null,
                    @SerializedName("type") var type: String? = null
                ) {
                    data class Tips(
                        @SerializedName("font") var font: String? = null,
                        @SerializedName("type") var type: Int = 0
                    )
                }
            }

            data class ArtistInfo(
                @SerializedName("accountType") var accountType: Int = 0,
                @SerializedName("authTitles") var authTitles: List<AuthTitle>? = null,
                @SerializedName("backgroudPic") var backgroudPic: String? = null,
                @SerializedName("character") var character: String? = null,
                @SerializedName("characterName") var characterName: String? = null,
                @SerializedName("cornerIcon") var cornerIcon: String? = null,
                @SerializedName("cornerName") var cornerName: String? = null,
                @SerializedName("fans") var fans: Int = 0,
                @SerializedName("isFollowed") var isFollowed: Boolean = false,
                @SerializedName("levelName") var levelName: String? = null,
                @SerializedName("medals") var medals: List<Medal>? = null,
                @SerializedName("nickName") var nickName: String? = null,
                @SerializedName("nicknameColor") var nicknameColor: String? = null,
                @SerializedName("photo") var photo: String? = null,
                @SerializedName("roles") var roles: List<Int>? = null,
                @SerializedName("ugcLevel") var ugcLevel: Int = 0,
                @SerializedName("uid") var uid: String? = null
            ) {
                data class AuthTitle(
                    @SerializedName("authIcon") var authIcon: String? = null,
                    @SerializedName("authName") var authName: String? = null
                )

                data class Medal(
                    @SerializedName("getMedalTime") var getMedalTime: String? = null,
                    @SerializedName("medalDesc") var medalDesc: String? = null,
                    @SerializedName("medalIcon") var medalIcon: String? = null,
                    @SerializedName("medalId") var medalId: Int = 0,
                    @SerializedName("medalName") var medalName: String? = null
                )
            }

      /**
       * 剧集信息模块
       */
      data class ClipInfo2(
        @SerializedName("actorUrl")
        var actorUrl: String? = null,
        @SerializedName("detail")
        var detail: List<Detail>? = null,
        @SerializedName("rcInfo")
        var rcInfo: String? = null,
        @SerializedName("intro")
        var intro: String? = null,
        @SerializedName("tabTitle")
        var tabTitle: String? = null,
      ) {
        /**
         * font and jumpUrl have no defaults, so constructing a Detail in code requires both
         * arguments.
         */
        data class Detail(
          @SerializedName("font")
          var font: String?,
          @SerializedName("jumpUrl")
          var jumpUrl: String?,
        )
      }

            /**
             * tabs resolves to Medias.Tab, declared inside this class. A media block can therefore
             * carry a flat list with its page plus per-tab lists, each with its own pageTab.
             */
            data class Medias(
                @SerializedName("page")
                var page:Page? = null,

                @SerializedName("list")
                var list:MutableList<MediaItem>? = null,

                @SerializedName("rtitle")
                var rtitle:String? = null,

                @SerializedName("tabs")
                var tabs:List<Tab>? = null,

                @SerializedName("title")
                var title:String? = null

            ) {
                /**
                 * A data class whose constructor has 32 properties. Its ModuleItem answers come
                 * from the local fields dataTypeLocal and moduleIdLocal rather than from server
                 * fields. likeCount defaults to "" while the other strings default to null.
                 */
                data class MediaItem(
                    @SerializedName("clipId")
					var clipId:String? = null,
                    @SerializedName("commentCount")
					var commentCount:String? = null,
                    @SerializedName("cornerLabelStyle")
					var cornerLabelStyle:CornerLabelStyle2? = null,
                    @SerializedName("detailTitle")
					var detailTitle:DetailTitle? = null,
                    @SerializedName("favorite")
					var favorite:Int = 0,
                    @SerializedName("fdParams")
					var fdParams :String? = null,
                    @SerializedName("hImgUrl")
					var horizontalImageUrl:String? = null,
                    @SerializedName("isPortrait")
					var isPortrait:Int = 0,
                    @SerializedName("jumpUrl")
					var jumpUrl:String? = null,
                    @SerializedName("likeCount")
					var likeCount:String? = "",
                    @SerializedName("plId")
					var plId:String? = null,
                    @SerializedName("rbTitle")
					var rbTitle:String? = null,
                    @SerializedName("rcReason")
					var rcReason:RcReason? = null,
                    @SerializedName("subTitle")
					var subTitle:String? = null,
                    @SerializedName("title")
					var title:String? = null,
                    @SerializedName("type")
					var type:Int = 0,
                    @SerializedName("uploader")
					var uploader:Uploader? = null,
                    @SerializedName("vImgUrl")
					var verticalImageUrl:String? = null,
                    @SerializedName("videoId")
					var videoId:String? = null,
                    @SerializedName("widgetImg")
					var widgetImg:String? = null,


                    @SerializedName("isPlaying")
                    var isPlaying:Boolean = false,

                    @SerializedName("selected")
                    var selected:Boolean = false,

                    @SerializedName("isSidelightsAd")
                    var isSidelightsAd:Boolean = false,


                    @SerializedName("name")
                    var name:String? = null,

                    @SerializedName("videoIndex")
                    var videoIndex:Int? = null,

                    @SerializedName("image")
                    var image:String? = null,

                    @SerializedName("desc")
                    var desc:String? = null,

                    @SerializedName("ntitle")
                    var ntitle:String? = null,

                    @SerializedName("info")
                    var info:String? = null,

                    @SerializedName("bgColor")
                    var bgColor:String? = null,

                    @SerializedName("lbLogo")
                    var lbLogo:String? = null,

                    @SerializedName("serialno")
                    var serialno:String? = null

                ) : ModuleItem {
                    // Read from JSON only when a "dataTypeLocal" key is present; otherwise it
                    // stays 0 until code assigns it.
                    @SerializedName("dataTypeLocal")
                    var dataTypeLocal: Int = 0

                    // Null until assigned or read from a "moduleIdLocal" key. getModuleDataId
                    // returns it directly.
                    @SerializedName("moduleIdLocal")
                    var moduleIdLocal: String? = null

                    // Local state, not part of the server data
          var mute: Boolean = false
          // These sit in the class body, so equals, hashCode, copy and toString ignore them. Two
          // items differing only in locked or sortOrder compare equal, and a copy resets them to
          // false, null and 0.
          var locked: Boolean = false
          var sortOrder: Int? = null
          var localIndex: Int = 0
                    var localState: Boolean = false

                    // The display type of the module a recommend item was flattened from, set with
                    // moduleIdLocal; its click and exposure reports send it.
                    var displayType: Int = 0

                    // The item's recommend data id, which the recommend renders' click reports send.
                    @SerializedName("bdid")
                    var bdid: String? = null

                    // Returns 0 until dataTypeLocal is set.
                    override fun getDataInfoType(): Int = dataTypeLocal
                    override fun getModuleDataId(): String? = moduleIdLocal
                    // Always 1, no matter what the displayType property holds. That property is a
                    // separate value and is not what ModuleItem reports.
                    override fun getModuleDisplayType(): Int = 1

                    data class RcReason(
                        @SerializedName("colorFont")
						var colorFont:String? = null,
                        @SerializedName("normalFont")
						var normalFont:String? = null
                    )

                    data class Uploader(
                        @SerializedName("avatar")
						var avatar:String? = null,
                        @SerializedName("name")
						var name:String? = null
                    )

                    data class CornerLabelStyle2(
                        @SerializedName("color")
						var color:String? = null,
                        @SerializedName("font")
						var font:String? = null,
                        @SerializedName("img")
						var img:String? = null,
                        @SerializedName("fontColor")
                        var fontColor:String? = null
                    )

                    data class DetailTitle(
                        @SerializedName("prefix")
						var prefix:String? = null,
                        @SerializedName("title")
						var title:String? = null
                    )

                    // Replaces the generated hash but folds in each of the same 32 constructor
                    // properties with the usual multiply-by-31 step, so it stays consistent with
                    // the generated equals. Nulls contribute 0 and the Int fields add directly.
                    // Body properties such as bdid, displayType and mute are excluded.
                    override fun hashCode(): Int {
                        var result = clipId?.hashCode() ?: 0
                        result = 31 * result + (commentCount?.hashCode() ?: 0)
                        result = 31 * result + (cornerLabelStyle?.hashCode() ?: 0)
                        result = 31 * result + (detailTitle?.hashCode() ?: 0)
                        result = 31 * result + favorite
                        result = 31 * result + (fdParams?.hashCode() ?: 0)
                        result = 31 * result + (horizontalImageUrl?.hashCode() ?: 0)
                        result = 31 * result + isPortrait
                        result = 31 * result + (jumpUrl?.hashCode() ?: 0)
                        result = 31 * result + (likeCount?.hashCode() ?: 0)
                        result = 31 * result + (plId?.hashCode() ?: 0)
                        result = 31 * result + (rbTitle?.hashCode() ?: 0)
                        result = 31 * result + (rcReason?.hashCode() ?: 0)
                        result = 31 * result + (subTitle?.hashCode() ?: 0)
                        result = 31 * result + (title?.hashCode() ?: 0)
                        result = 31 * result + type
                        result = 31 * result + (uploader?.hashCode() ?: 0)
                        result = 31 * result + (verticalImageUrl?.hashCode() ?: 0)
                        result = 31 * result + (videoId?.hashCode() ?: 0)
                        result = 31 * result + (widgetImg?.hashCode() ?: 0)
                        result = 31 * result + (serialno?.hashCode() ?: 0)
                        /**
                         * isPlaying and selected are hashed, so flipping either one changes the
                         * hash code. An item must not be toggled this way while it serves as a key
                         * in a hash-based set or map.
                         */
                        result = 31 * result + isPlaying.hashCode()
                        result = 31 * result + selected.hashCode()
                        result = 31 * result + isSidelightsAd.hashCode()
                        result = 31 * result + (name?.hashCode() ?: 0)
                        result = 31 * result + (videoIndex?.hashCode() ?: 0)
                        result = 31 * result + (image?.hashCode() ?: 0)
                        result = 31 * result + (desc?.hashCode() ?: 0)
                        result = 31 * result + (ntitle?.hashCode() ?: 0)
                        result = 31 * result + (info?.hashCode() ?: 0)
                        result = 31 * result + (bgColor?.hashCode() ?: 0)
                        result = 31 * result + (lbLogo?.hashCode() ?: 0)
                        return result
                    }

                    // Labelled "VideoTemplate" and printed with the JSON key names hImgUrl and
                    // vImgUrl. Body properties such as bdid, displayType and dataTypeLocal are
                    // omitted.
                    override fun toString(): String {
                        return "VideoTemplate(clipId=$clipId, commentCount=$commentCount, cornerLabelStyle=$cornerLabelStyle, detailTitle=$detailTitle, favorite=$favorite, fdParams=$fdParams, hImgUrl=$horizontalImageUrl, isPortrait=$isPortrait, jumpUrl=$jumpUrl, likeCount=$likeCount, plId=$plId, rbTitle=$rbTitle, rcReason=$rcReason, subTitle=$subTitle, title=$title, type=$type, uploader=$uploader, vImgUrl=$verticalImageUrl, videoId=$videoId, widgetImg=$widgetImg, serialno=$serialno, isPlaying=$isPlaying, selected=$selected, isSidelightsAd=$isSidelightsAd, name=$name, videoIndex=$videoIndex, image=$image, desc=$desc, ntitle=$ntitle, info=$info, bgColor=$bgColor, lbLogo=$lbLogo)"
                    }
                }

        /**
         * All counters default to 0, so a missing key cannot be told apart from an explicit 0.
         */
        data class Page(
          @SerializedName("total")
          var total: Int = 0,
          @SerializedName("pageNum")
          var pageNum: Int = 0,
          @SerializedName("pageSize")
          var pageSize: Int = 0,
          @SerializedName("pageTotal")
          var pageTotal: Int = 0,
          @SerializedName("minPage")
          var minPage: Int = 0,
          @SerializedName("maxPage")
          var maxPage: Int = 0
        )

        /**
         * selected is read from the "isSelected" key. listTab and pageTab hold the items and
         * paging for this tab alone.
         */
        data class Tab(
          @SerializedName("current")
          var current: Int = 0,
          @SerializedName("name")
          var name: String? = null,
          @SerializedName("tabId")
          var tabId: String? = null,
          @SerializedName("listTab")
          var listTab: MutableList<MediaItem>? = null,
          @SerializedName("pageTab")
          var pageTab: Page? = null,
          @SerializedName("isSelected")
          var selected: Boolean = false
        )
            }

            /**
             * Three independent Audio slots, each null when its key is absent.
             */
            data class MusicInfo(

                @SerializedName("album")
                var album: Audio? = null,

                @SerializedName("drama")
                var drama: Audio? = null,

                @SerializedName("podcasts")
                var podcasts: Audio? = null
            ) {

                /**
                 * isReportExposure and pos are constructor properties of a data class, so they
                 * count in equals, hashCode and copy. An Audio already marked as reported is
                 * unequal to an otherwise identical one.
                 */
                data class Audio(

                        @SerializedName("albumId")
                        var albumId: String? = null,

                        @SerializedName("albumName")
                        var albumName: String? = null,

                        @SerializedName("albumStory")
                        var albumStory: String? = null,

                        @SerializedName("albumTypes")
                        var albumTypes: String? = null,

                        @SerializedName("coverImgUrl")
                        var coverImgUrl: String? = null,

                        @SerializedName("fstLvlType")
                        var fstLvlType: Int = 0,

                        @SerializedName("isExclusive")
                        var isExclusive: String? = null,

                        @SerializedName("keyword")
                        var keyword: String? = null,

                        @SerializedName("languages")
                        var languages: String? = null,

                        @SerializedName("publishedSpIds")
                        var publishedSpIds: String? = null,

                        @SerializedName("recordCompanys")
                        var recordCompanys: String? = null,

                        @SerializedName("releaseTime")
                        var releaseTime: String? = null,

                        @SerializedName("schools")
                        var schools: String? = null,

                        @SerializedName("singers")
                        var singers: String? = null,

                        @SerializedName("title")
                        var title: String? = null,

                        var isReportExposure: Boolean = false,

                        var pos : Int? = null
                    )
            }

            /**
             * Each field is nullable with a default. An explicit JSON null therefore overrides
             * false or 0f with null, and Boolean reads compare with true.
             */
            data class NativeAd2(
                @SerializedName("canRender")
                var canRender: Boolean? = false,
                @SerializedName("needPlayAnim")
                var needPlayAnim: Boolean? = false,
                @SerializedName("width")
                var width: Float? = 0f,
                @SerializedName("height")
                var height: Float? = 0f,
                @SerializedName("type")
                var type:Int? = null,
                @SerializedName("needScale")
                var needScale: Boolean? = false,
                @SerializedName("needReset")
                var needReset: Boolean? = false
            )

            /**
             * 预约数据
             */
            data class ReservationData(
                //视频id
                @SerializedName("aid")
                var aid: String? = null,
                //类型
                @SerializedName("type")
                var type: Int = 0,
                //预约状态
                @SerializedName("yyStatus")
                var yyStatus: Int = 0,
                //预约数量
                @SerializedName("yyNum")
                var yyNum: Int = 0,
                //预约数量格式化文案
                @SerializedName("yyNumFormat")
                var yyNumFormat: String? = null,
                //上线时间
                @SerializedName("onlineTime")
                var onlineTime: Int = 0,
                //上线时间文案
                @SerializedName("onlineText")
                var onlineText: String? = null,
                //上线提示文案
                @SerializedName("onlineNoticeText")
                var onlineNoticeText: String? = null,
                //预约title
                @SerializedName("yyTitle")
                var yyTitle: String? = null,
                //预约subTitle
                @SerializedName("yySubTitle")
                var yySubTitle: String? = null,
                //预约头像url
                @SerializedName("avatarImg")
                var avatarImg: String? = null
            )

            /**
             * 围边发送数据
             */
            data class SurroundSendData(
                //发送数据列表
                @SerializedName("list")
                var list: List<DataBean>? = null
            ) {
                // As with Audio, isReportExposure and pos are constructor properties and so count
                // in equals, hashCode and copy. Changing them alters equality with an otherwise
                // identical entry.
                data class DataBean(
                    //按钮文案
                    @SerializedName("button")
                    var button: String? = null,
                    //点击参数
                    @SerializedName("click")
                    var click: String? = null,
                    //描述
                    @SerializedName("desc")
                    var desc: String? = null,
                    //海报id
                    @SerializedName("id")
                    var id: String? = null,
                    //海报url
                    @SerializedName("img")
                    var img: String? = null,
                    //海报类型
                    @SerializedName("imgType")
                    var imgType: Int = 0,
                    //落地页
                    @SerializedName("landing")
                    var landing: String? = null,
                    //显示参数
                    @SerializedName("show")
                    var show: String? = null,
                    //标签文案
                    @SerializedName("tag")
                    var tag: String? = null,
                    //海报title
                    @SerializedName("title")
                    var title: String? = null,
                    //是否上报曝光标记字段
                    var isReportExposure: Boolean = false,
                    //卡片所在位置
                    var pos: Int? = null
                )
            }
        }

        /**
         * Colors and image references are kept as raw strings; nothing here parses or validates
         * them.
         */
        data class Theme(
            @SerializedName("bgColor") var bgColor: String? = null,
            @SerializedName("bgImg") var bgImg: String? = null,
            @SerializedName("defFontColor") var defFontColor: String? = null,
            @SerializedName("hlFontColor") var hlFontColor: String? = null,
            @SerializedName("snHlImg") var snHlImg: String? = null,
            @SerializedName("snDefImg") var snDefImg: String? = null,
            @SerializedName("staticImg") var staticImg: String? = null,
            @SerializedName("titleImg") var titleImg: String? = null,
            @SerializedName("moduleIconImage") var moduleIconImage: String? = null
        )
    }
}
