/*
 * Gson-mapped JSON entities describe the play-info payload. A Template holds a list of modules. A
 * Module holds its controls, an extension map and a Medias block. Medias holds optional tabs,
 * paging data and a list of MediaItem entries. Each JSON key is bound through @SerializedName, so
 * renaming a Kotlin property leaves the wire format unchanged. MediaItem also implements
 * ModuleItem: it answers its data type and module id from two extra fields outside its constructor
 * data, and reports a fixed display type.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.render

import app.info.ModuleItem
import com.google.gson.annotations.SerializedName
import com.rallerel.imgo.entity.JsonEntity
import com.mg.mgdc.interfaces.JsonInterface

/**
 * Has no fields of its own. The types nested in it are plain nested classes, not inner ones, so
 * they are created without any PlayInfoData instance.
 */
class PlayInfoData : JsonEntity() {
    /**
     * 模块类数据
     */
    data class Template(
        @SerializedName("allUrl") val allUrl: String?,
        @SerializedName("title") val title: String,
        @SerializedName("templateId") override val templateId: String,
        @SerializedName("templateCid") override val templateCid: String,
        @SerializedName("sourceType") override val sourceType: String,
        @SerializedName("modules") val modules: List<ModuleItem>,
    ) : JsonEntity() {

        /**
         * 模块数据
         */
        data class Module(
            /**
             * 模块ID
             */
            @SerializedName("id") override val moduleId: String,

            /**
             * 数据ID
             */
            @SerializedName("did") override val dataId: String,

            /**
             * 模块类型
             */
            @SerializedName("mt") val moduleType: String,

            /**
             *  内容类型
             */
            @SerializedName("dt") override val dataInfoType: Int,

            /**
             * 展示类型
             */
            @SerializedName("dis") override val moduleDisplayType: Int,

            /**
             * 模块标题
             */
            @SerializedName("title") override val title: String,

            /**
             * 模块描述
             */
            @SerializedName("description") val description: String,

            /**
             * 业务线
             */
            @SerializedName("sc") val sourceCode: String,

            @SerializedName("jumpUrl") val jumpUrl: String,

            /**
             * 封面
             */
            @SerializedName("cover") val cover: String?,

            /**
             * 控制信息
             */
            @SerializedName("controls") val controls: ModuleControl,

            /**
             * 扩展字段
             */
            @SerializedName("customs") val customs: Map<String, Any>,

            /**
             * 资源类数据
             */
            @SerializedName("medias") val medias: Medias,

            @SerializedName("statPoint") val statPoint: String?,

            ) : ModuleItem, JsonInterface {

            /**
             * Every property is nullable with no default, so a Module whose JSON lacks tabs, page
             * or list gets null there, and readers must check each one before use.
             */
            data class Medias(
                @SerializedName("tabs") val tabs: List<Chooser>?,
                @SerializedName("page") val page: PageData?,
                @SerializedName("list") val list: List<MediaItem>?,
                @SerializedName("rtitle") val rtitle: String?,
                @SerializedName("title") val title: String?,
            ) {

                /**
                 * Every constructor parameter has a default, so Kotlin also generates a
                 * no-argument constructor. When Gson uses it, a key missing from the JSON keeps
                 * the default given here, for example 0 for favorite and false for isPlaying. All
                 * properties are var, so flags such as isPlaying and selected can be changed on an
                 * existing item.
                 */
                data class MediaItem(
                    /**
                     * 视频id
                     */
                    @SerializedName("clipId") var clipId: String? = null,

                    @SerializedName("commentCount") var commentCount: String? = null,

                    @SerializedName("cornerLabelStyle") var cornerLabelStyle: CornerLabelStyle? = null,

                    @SerializedName("detailTitle") var detailTitle: DetailTitle? = null,

                    @SerializedName("favorite") var favorite: Int = 0,

                    @SerializedName("fdParams") var fdParams: String? = null,

                    @SerializedName("hImgUrl") var hImgUrl: String? = null,

                    @SerializedName("isPortrait") var isPortrait: Int = 0,

                    /**
                     * 跳转链接
                     */
                    @SerializedName("jumpUrl") var jumpUrl: String? = null,

                    @SerializedName("likeCount") var likeCount: String? = null,

                    @SerializedName("plId") var plId: String? = null,

                    @SerializedName("rbTitle") var rbTitle: String? = null,

                    @SerializedName("rcReason") var rcReason: RcReason? = null,

                    /**
                     * 第几集？
                     */
                    @SerializedName("subTitle") var subTitle: String? = null,

                    /**
                     * 视频标题（影片名称+第几集）
                     */
                    @SerializedName("title") var title: String? = null,

                    /**
                     * 视频type
                     */
                    @SerializedName("type") var type: Int = 0,

                    @SerializedName("uploader") var uploader: Uploader? = null,

                    @SerializedName("vImgUrl") var vImgUrl: String? = null,

                    /**
                     * 视频包id
                     */
                    @SerializedName("videoId") var videoId: String? = null,

                    @SerializedName("widgetImg") var widgetImg: String? = null,

                    @SerializedName("serialno") var serialno: String? = null,

                    @SerializedName("isPlaying") var isPlaying: Boolean = false,

                    @SerializedName("selected") var selected: Boolean = false,

                    @SerializedName("isSidelightsAd") var isSidelightsAd: Boolean = false,

                    @SerializedName("name") var name: String? = null,

                    @SerializedName("videoIndex") var videoIndex: Int? = 0,

                    @SerializedName("image") var image: String? = null,

                    @SerializedName("desc") var desc: String? = null,

                    @SerializedName("ntitle") var ntitle: String? = null,

                    @SerializedName("info") var info: String? = null,

                    @SerializedName("bgColor") var bgColor: String? = null,

                    @SerializedName("lbLogo") var lbLogo: String? = null,
                ) : ModuleItem {

                    // Declared in the class body rather than the constructor, so it is left out of
                    // equals, hashCode, toString and copy. Two items that differ only here compare
                    // equal, and a copy starts again at 0.
                    @SerializedName("dataTypeLocal")
                    var dataTypeLocal: Int = 0

                    // Follows the same body-property rule as dataTypeLocal, so a copy starts with
                    // null here. moduleDataId returns this value.
                    @SerializedName("moduleIdLocal")
                    var moduleIdLocal: String? = null

                    // Local state, not part of the server data
                    var localFlag: Boolean = false
                    var localState: Boolean = false
                    // Starts as null, whereas localPosition starts at 0, so code reading this
                    // field must handle null.
                    var localIndex: Int? = null
                    var localPosition: Int = 0

                    // Reads dataTypeLocal on every access, so setting that field changes what
                    // ModuleItem consumers see.
                    override val dataInfoType: Int
                        get() = dataTypeLocal
                    // Returns moduleIdLocal, which is null until it is set or read from JSON.
                    override val moduleDataId: String?
                        get() = moduleIdLocal
                    // Is always 1 for a media item, whatever the JSON holds, unlike Module, which
                    // takes its display type from the dis key.
                    override val moduleDisplayType: Int
                        get() = 1
                }
            }
        }
    }
}
