/*
 * Holds a playback authorization response that Gson fills into nested beans: Info with clip, video
 * and playlist ids, a list of VideoSources stream variants, User, StreamQuality and a raw adParams
 * string. The get helpers follow the nullable chain and return an empty string when any link is
 * missing. The authInfo subtree (PayInfo, AdInfo, AdComponent, AdAction, PromotionInfo) describes
 * pay and promotion components for each preview stage. Numeric action tags decide whether a
 * component needs payment or is an incentive ad. The toString overrides print only the ad subtree.
 */
package com.mirevio.tellato.player.bean

import com.google.gson.annotations.SerializedName
import com.mg.mgdc.interfaces.JsonInterface

/**
 * 播放授权
 */
class AuthRespData : JsonInterface {
    //作为内部数据传输用到
    var authInfo: AuthInfo? = null

    @SerializedName("info")
    var info: Info? = null

    /**
     * Order matters here: getDefinition reads only the first entry of this list.
     */
    @SerializedName("videoSources")
    var videoSources: List<VideoSources>? = null

    @SerializedName("user")
    var user: User? = null

    @SerializedName("streamQuality")
    var streamQuality: StreamQuality? = null

    //广告参数
    @SerializedName("adParams")
    var adParams: String? = null

    /**
     * If info, video or videoId is null, this returns "", so callers cannot tell a missing id from
     * an empty one.
     */
    fun getVideoId(): String = info?.video?.videoId ?: ""

    fun getFstlvlId(): String = info?.clip?.fstlvlId ?: ""

    fun getClipId(): String = info?.clip?.clipId ?: ""

    fun getPlId(): String = info?.playlist?.plId ?: ""

    /**
     * Only the first source counts. Because definition is a non-null Int defaulting to 0, a first
     * source without that key yields "0", while a null or empty list yields "". For example,
     * sources with definition 3 and 5 give "3".
     */
    fun getDefinition(): String = videoSources?.firstOrNull()?.definition?.toString() ?: ""

    class Info : JsonInterface {
        @SerializedName("clip")
        var clip: Clip? = null

        @SerializedName("video")
        var video: Video? = null

        @SerializedName("playlist")
        var playlist: Playlist? = null

        @SerializedName("startTime")
        var startTime: String? = null // 试看开始时间，秒为单位
        @SerializedName("drmFlag")
        var drmFlag: Int = 0
        /**
         * Nullable, unlike drmFlag, so an absent key stays null instead of becoming 0.
         */
        @SerializedName("aiType")
        var aiType: Int? = null

    }

    class Clip : JsonInterface {
        @SerializedName("clipId")
        var clipId: String? = null

        @SerializedName("fstlvlId")
        var fstlvlId: String? = null

        @SerializedName("clipName")
        var clipName: String? = null // 视频主标题与播放历史中关联时使用
    }

    class Video : JsonInterface {
        @SerializedName("videoId")
        var videoId: String? = null

        @SerializedName("awards")
        var awards: String? = null

        @SerializedName("partName")
        var partName: String? = null

        @SerializedName("screenMode")
        var screenMode: String? = null

        @SerializedName("vipProtect")
        var vipProtect: Int = 0
    }

    /**
     * Sizes, bitrate and times are kept as strings. Only definition and needPay are parsed as Int,
     * and each defaults to 0 when the key is absent.
     */
    class VideoSources : JsonInterface {
        @SerializedName("name")
        var name: String? = null

        @SerializedName("standardName")
        var standardName: String? = null

        @SerializedName("url")
        var url: String? = null

        @SerializedName("filebitrate")
        var filebitrate: String? = null

        @SerializedName("definition")
        var definition: Int = 0

        @SerializedName("labelName")
        var labelName: String? = null

        @SerializedName("barName")
        var barName: String? = null

        @SerializedName("audioFormat")
        var audioFormat: String? = null

        @SerializedName("videoFormat")
        var videoFormat: String? = null

        @SerializedName("videoWidth")
        var videoWidth: String? = null

        @SerializedName("videoHeight")
        var videoHeight: String? = null

        @SerializedName("fileFormat")
        var fileFormat: String? = null

        @SerializedName("fileId")
        var fileId: String? = null

        @SerializedName("fileHash")
        var fileHash: String? = null

        @SerializedName("ftime")
        var ftime: String? = null

        @SerializedName("disp")
        var disp: Disp? = null

        @SerializedName("cornerLabelStyle") // 角标样式
        var cornerLabelStyle: CornerLabel? = null

        @SerializedName("tips")
        var tips: String? = null // 临时清晰度的提示语

        @SerializedName("needPay")
        var needPay: Int = 0

    }

    class Playlist : JsonInterface {
        @SerializedName("plId")
        var plId: String? = null
    }

    class Disp : JsonInterface {
        @SerializedName("t")
        var t: Int = 0

        @SerializedName("idc")
        var idc: String? = null

        @SerializedName("loc")
        var loc: String? = null

        @SerializedName("isothercdn")
        var isothercdn: Int = 0

        @SerializedName("m3u8")
        var m3u8: String? = null

        @SerializedName("ver")
        var ver: String? = null

        @SerializedName("status")
        var status: String? = null

        @SerializedName("ext")
        var ext: String? = null

        @SerializedName("info")
        var info: String? = null
    }

    class User : JsonInterface {
        @SerializedName("tstatus")
        var tstatus: Int = 0

        @SerializedName("isVip")
        var isVip: Int = 0

        @SerializedName("pstatus")
        var pstatus: String? = null
    }

    class CornerLabel : JsonInterface {
        @SerializedName("font")
        var font: String? = null

        @SerializedName("fontColor")
        var fontColor: String? = null

        @SerializedName("color")
        var color: String? = null

        /**
         * True only when font holds a non-whitespace character; null, "" and "  " all give false.
         * The colors are not checked.
         */
        val hasLabel: Boolean
            get() = !font.isNullOrBlank()
    }


    class StreamQuality : JsonInterface {
        @SerializedName("defaultQuality")
        var defaultQuality: Int = 0

        @SerializedName("defaultQualityForce")
        var defaultQualityForce: Int = 0

        @SerializedName("currentQuality")
        var currentQuality: String? = null
    }

    //作为一个临时数据传递使用， 不是和服务端模型一一对应
    class AuthInfo : JsonInterface {
        /**
         * The JSON keys are snake_case here, unlike the camelCase keys of the server beans above.
         */
        @SerializedName("pay_info")
        var payInfo: PayInfo? = null

        @SerializedName("promotion_info")
        var promotionInfo: PromotionInfo? = null
        override fun toString(): String {
            return "AuthInfo(payInfo=$payInfo, promotionInfo=$promotionInfo)"
        }


    }

    /**
     * Each preview stage has its own AdInfo, and any of them may be null independently.
     */
    class PayInfo : JsonInterface {
        @SerializedName("preview_starting")
        var previewStarting: AdInfo? = null //试看开始

        @SerializedName("preview_playing")
        var previewPlaying: AdInfo? = null //试看中

        @SerializedName("preview_end")
        var previewEnd: AdInfo? = null //非vip付费点位置

        @SerializedName("preview_end_cut")
        var previewEndCut: AdInfo? = null //vip打点位置

        @SerializedName("free_ad")
        var freeAd: AdInfo? = null
        override fun toString(): String {
            return "PayInfo(previewStarting=$previewStarting, previewPlaying=$previewPlaying, previewEnd=$previewEnd, previewEndCut=$previewEndCut, freeAd=$freeAd)"
        }


    }

    class AdInfo : JsonInterface {
        /**
         * Without SerializedName, Gson matches these by field name, so the keys must be exactly
         * "components" and "bg".
         */
        var components: MutableList<AdComponent>? = null
        var bg: AdBg? = null //官网部分计费点的背景配置， app在封面自定义view中显示
        override fun toString(): String {
            return "AdInfo(components=$components, bg=$bg)"
        }
    }

    class AdComponent : JsonInterface {
        var text: String? = null

        var url: String? = null

        var action: AdAction? = null

        var selected: Int = 0 //是否默认选中， 用于嵌套组件的选择

        var superscript: String? = null //当前是否为角标组件,有值则显示

        var line_num: Int = 0 //1表示展示一行，2表示展示2行

        /**
         * False when action is null; otherwise AdAction decides from its tag.
         */
        fun isIncentiveAd(): Boolean {
            return action?.isIncentiveAd() ?: false
        }

        var show: List<String>? = null //曝光上报

        var click: List<String>? = null //点击上报

        var code: String? = null

        /**
         * Leaves out selected, superscript, line_num, show, click and code.
         */
        override fun toString(): String {
            return "AdComponent( text=$text, url=$url, action=$action, )"
        }

        fun needPay():Boolean{
            // Since tag is Int?, the cast yields null when action or tag is null, and that falls
            // to false. Tags 10001, 10002 and 10009 give true, so 10009 counts both as needing pay
            // and, through isIncentiveAd, as an incentive ad. Tag 10003 gives false.
            return when(action?.tag as? Int){
                10001,10002,10009->{
                    true
                }else->{
                    false
                }
            }
        }


    }

    class AdBg : JsonInterface {
        /**
         * Field names double as the JSON keys, so these snake_case names must not be renamed.
         */
        var wide_mode_bg: String? = null
        var vertical_mode_bg: String? = null
        override fun toString(): String {
            return "AdBg(wide_mode_bg=$wide_mode_bg, vertical_mode_bg=$vertical_mode_bg)"
        }

    }

    class AdAction : JsonInterface {
        /**
         * autoClick, autoDelay and halfDisp are non-null Ints that read 0 when their keys are
         * absent.
         */
        @SerializedName("auto_click")
        var autoClick: Int = 0

        /**
         * Nullable so that a missing tag stays null and matches no tag check.
         */
        var tag: Int? = null

        var tag_ext: String? = null

        var url: String? = null

        @SerializedName("auto_delay")
        var autoDelay: Int = 0

        @SerializedName("half_disp")
        var halfDisp: Int = 0

        fun isIncentiveAd(): Boolean {
            // True only when tag equals 10009. A null tag gives false.
            return tag != null && tag == 10009 //激励广告
        }

        override fun toString(): String {
            return "AdAction(tag=$tag, tag_ext=$tag_ext, url=$url)"
        }

    }

    class PromotionInfo : JsonInterface {
        @SerializedName("front")
        var front: Promotion? = null
        override fun toString(): String {
            return "PromotionInfo(front=$front)"
        }

    }

    class Promotion : JsonInterface {
        var title: String? = null

        /**
         * Reads 0 when the key is absent, the same as an explicit 0.
         */
        @SerializedName("display_deadline")
        var displayDeadline: Int = 0

        var url: String? = null

        var duration: Int = 0
        /**
         * Has no SerializedName, so the key is "close".
         */
        var close: MutableList<String>? = null
        override fun toString(): String {
            return "Promotion(title=$title, url=$url)"
        }


    }

    /**
     * Prints only authInfo. Through the nested overrides this shows the pay and promotion tree
     * down to AdAction, but never info, videoSources, user or streamQuality.
     */
    override fun toString(): String {
        return "AuthRespData(authInfo=$authInfo)"
    }
}
