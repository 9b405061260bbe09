package com.rallerel.oversea.play.velvivex.module.playinfo.render

import app.info.ModuleItem
import com.google.gson.annotations.SerializedName
import com.rallerel.imgo.entity.JsonEntity
import com.mg.mgdc.interfaces.JsonInterface

/**
 * All fields are nullable and default to null, so any key the response omits is left null.
 */
class PlayInfoData : JsonEntity() {

    @SerializedName("access")
    var access: Access? = null
    /**
     * Like interactionInfo, order and reminderInfo, this is typed Any?, so Gson fills it with
     * generic maps, lists, strings or Double numbers; check the type before casting.
     */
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

    class Template : JsonEntity() {
        @SerializedName("modules")
        var modules: List<Module>? = null
        @SerializedName("theme")
        var theme: Theme? = null

        class Module : ModuleItem, JsonInterface {
            /**
             * interval and isLoop stay null when absent; readers choose their own fallback.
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
            @SerializedName("toolInfo")
            var toolInfo: ToolInfo? = null
            @SerializedName("watchCalendarUrl")
            var watchCalendarUrl: WatchCalendarUrl? = null
            /**
             * getBId is answered from platform rather than moduleName, so ModuleItem callers
             * asking for the business id get the platform string.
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
             * Every constructor parameter has a default, so Kotlin emits a no-arg constructor and
             * Gson keeps isLayout false and tabs null when those keys are missing.
             */
            data class ToolInfo(
                @SerializedName("tabs") var tabs: MutableList<Tab>? = null,
                @SerializedName("isLayout") var isLayout: Boolean = false
            ) {
                /**
                 * status stays 0 when absent, so a sent 0 cannot be told apart from a missing one;
                 * count arrives as a string, not a number.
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
        }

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
