package com.rallerel.oversea.play.velvivex.module.playinfo.render

import com.google.gson.annotations.SerializedName
import com.rallerel.imgo.entity.JsonEntity
import com.mg.mgdc.interfaces.JsonInterface
import app.info.ModuleItem

class PlayInfoData : JsonEntity() {

    class Template : JsonEntity() {

        class Module : ModuleItem,JsonInterface {

            /**
             * album, drama and podcasts share the Audio shape, and any of them is null when its
             * key is absent.
             */
            data class MusicInfo(

                @SerializedName("album")
                var album: Audio? = null,

                @SerializedName("drama")
                var drama: Audio? = null,

                @SerializedName("podcasts")
                var podcasts: Audio? = null
            ) {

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
             * All fields are nullable despite their non-null defaults, because an explicit JSON
             * null replaces the default. Readers must handle null even when the key is usually
             * sent. type alone defaults to null rather than a value.
             */
            data class NativeAd(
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


        }
    }
}
