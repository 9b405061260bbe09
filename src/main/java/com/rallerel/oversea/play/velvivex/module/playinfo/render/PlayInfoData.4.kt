package com.rallerel.oversea.play.velvivex.module.playinfo.render

import app.info.ModuleItem
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.rallerel.imgo.entity.JsonEntity
import com.mg.mgdc.interfaces.JsonInterface

class PlayInfoData : JsonEntity() {

    /**
     * These three fields carry no SerializedName, so Gson uses the property name as the JSON key
     * and renaming one changes the expected key.
     */
    var tags: List<Tab>? = null

    var baseInfo: BaseInfo? = null

    var template: List<Template>? = null

    data class Tab(
        // 标签名
        @SerializedName("name")
        var name: String? = null,
        // 标签类型
        @SerializedName("type")
        var type: String? = null,
        // 关键字跳转的url
        @SerializedName("jumpUrl")
        var jumpUrl: String? = null,

        /** 标签的样式 */
        @SerializedName("cornerLabelStyle")
        var cornerLabel: CornerLabelStyle2? = null,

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
         * Only dataType, moduleId and url are constructor properties, so copy(), componentN() and
         * destructuring cover just these three; every property declared in the body is reset to
         * its default on copy().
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

            @SerializedName("custom")
            var custom: Int? = 0

            @SerializedName("media")
            var media: Medias? = null

            @SerializedName("clipInfo")
            var clipInfo: ClipInfo2? = null

            @SerializedName("musicInfo")
            var musicInfo: MusicInfo? = null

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
                // The data-class equality is replaced: two modules with the same moduleId are
                // equal whatever their other fields hold, two null ids are also equal, and a
                // subclass instance never equals a Module.
                if (this === other) return true
                if (javaClass != other?.javaClass) return false
                other as Module
                if (moduleId != other.moduleId) return false
                return true
            }

            override fun hashCode(): Int {
                // Hashes moduleId alone to stay consistent with equals; a null id hashes to 0.
                return moduleId?.hashCode() ?: 0
            }

            override fun toString(): String {
                // Lists only the three constructor fields, so titles, media and the other body
                // fields never appear in logs.
                return "Module(dataType=$dataType, moduleId=$moduleId, url=$url)"
            }

            /** 是否为推荐模块 */
            fun isRecommendModule(): Boolean {
                // Only dataType 301 and 302 count; any other value, including the default 0,
                // returns false.
                return dataType == 301 || dataType == 302
            }
        }
    }
}
