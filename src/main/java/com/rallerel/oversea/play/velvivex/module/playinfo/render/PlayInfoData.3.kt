package com.rallerel.oversea.play.velvivex.module.playinfo.render

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.rallerel.imgo.entity.JsonEntity

/**
 * data is null when the response has no "data" object, so callers must check it before reading any
 * field.
 */
data class PlayInfoData(val data: Info?) : JsonEntity() {

    class Info {
        @SerializedName("video")
        var video: Video? = null

        @SerializedName("series")
        var series: Series? = null

        //片段信息
        @SerializedName("clip")
        var clip: Clip? = null

        //播放列表信息
        @SerializedName("playlist")
        var playlist: Playlist? = null

        @SerializedName("keepPlay")
        var keepPlay: KeepPlay? = null

        @SerializedName("fstlvlTypeId")
        var fstlvlTypeId: String? = null

        @SerializedName("playPriority")
        var playPriority: String? = null

        @SerializedName("shareInfo")
        var shareInfo: ShareInfo? = null

        @SerializedName("assetSource")
        var assetSource: String? = null

        @SerializedName("pay")
        var pay: String? = null

        /**
         * Every parameter has a default, so a missing key just stays null.
         */
        data class ShareInfo(
            @SerializedName("title")
            var title: String? = null,

            @SerializedName("desc")
            var desc: String? = null,

            @SerializedName("url")
            var url: String? = null,

            @SerializedName("image")
            var image: String? = null,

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
             * Only the exact string "1" turns this on. Null, empty, "true" or "01" all give false.
             */
            fun isShareWxVideo(): Boolean {
                return !TextUtils.isEmpty(share_wx_video) && share_wx_video == "1"
            }

            /**
             * Same rule as isShareWxVideo: only "1" gives true.
             */
            fun isShareQqVideo(): Boolean {
                return !TextUtils.isEmpty(share_qq_video) && share_qq_video == "1"
            }
        }

        class AppLink {
            @SerializedName("path")
            var path: String? = null

            @SerializedName("appId")
            var appId: String? = null

            // 小程序原始id
            @SerializedName("originId")
            var originId: String? = null
        }

        class ShareChannel {
            @SerializedName("title")
            var title: String? = null

            @SerializedName("desc")
            var desc: String? = null
        }

        /**
         * videoName and partName have no defaults, so this class has no no-arg constructor. Gson
         * then builds it without running the constructor, and both can be null despite their
         * non-null types when the JSON leaves them out.
         */
        data class Video(
                @SerializedName("videoId")
                var videoId: String? = null,

                @SerializedName("clipId")
                var clipId: String? = null,

                @SerializedName("plId")
                var plId: String? = null,

                @SerializedName("fstlvlId")
                var fstlvlId: String? = null,

                @SerializedName("videoName")
                val videoName: String,

                @SerializedName("partName")
                val partName: String,

                @SerializedName("isIntact")
                var isIntact: String? = null
        )
    }
}
