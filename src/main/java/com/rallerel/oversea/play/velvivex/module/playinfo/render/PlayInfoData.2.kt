package com.rallerel.oversea.play.velvivex.module.playinfo.render

import android.graphics.Bitmap
import com.google.gson.annotations.SerializedName
import com.rallerel.imgo.entity.JsonEntity
import com.mg.mgdc.interfaces.JsonInterface

class PlayInfoData : JsonEntity() {

    /**
     * Every field is nullable with a null default, so any key missing from the response stays
     * null. Callers must check each one before use.
     */
    data class Info(
        @SerializedName("clip") var clip: Clip? = null,
        @SerializedName("keepPlay") var keepPlay: KeepPlay? = null,
        @SerializedName("playlist") var playlist: Playlist? = null,
        @SerializedName("shareInfo") var shareInfo: ShareInfo2? = null,
        @SerializedName("video") var video: Video? = null,
        @SerializedName("fstlvlTypeId") var fstlvlTypeId: String? = null,
        @SerializedName("playPriority") var playPriority: String? = null,
        @SerializedName("series") var series: Series? = null,
        @SerializedName("assetSource") var assetSource: String? = null,
        @SerializedName("pay") var pay: String? = null
    ) {
        data class Clip(
            @SerializedName("clipId") var clipId: String?= null,
            @SerializedName("clipName") var clipName: String?= null,
            @SerializedName("showMode") var showMode: String?= null
        )
        /**
         * The duration and watch time arrive as strings. They must be parsed before any
         * arithmetic, and may be null or non-numeric.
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
            @SerializedName("seriesId") var seriesId: String?= null,
            @SerializedName("seriesName") var seriesName: String?= null
        )

        class AppLink {
            @SerializedName("path") var path: String?= null
            @SerializedName("appId") var appId: String?= null
            @SerializedName("originId") var originId: String?= null
        }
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
            /**
             * Non-null flags start as false. When the key is absent from the JSON, they keep that
             * value.
             */
            @SerializedName("isLocalData") var isLocalData: Boolean = false
            // 不参与序列化
            @SerializedName("bitmap")
            @Transient
            var bitmap: Bitmap? = null
            @SerializedName("isSelected") var isSelected: Boolean = false
            @SerializedName("materialId") var materialId: Int? = null
            @SerializedName("originMatId") var originMatId: Int? = null
            @SerializedName("selectFilmId") var selectFilmId: Int? = null
            @SerializedName("selectFilmPartId") var selectFilmPartId: Int? = null

            companion object {
                /**
                 * This fixes the Java serialization stream identifier. Changing it makes instances
                 * written under the old value fail to read back.
                 */
                private const val serialVersionUID = -5257610372372908601L
            }
        }



    }



}
