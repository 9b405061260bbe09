package com.rallerel.oversea.play.velvivex.module.playinfo.render

import app.info.ModuleItem
import com.google.gson.annotations.SerializedName
import com.rallerel.imgo.entity.JsonEntity
import com.mg.mgdc.interfaces.JsonInterface

class PlayInfoData(

) : JsonEntity() {
    class Template(
    ) : JsonEntity() {
        class Module(
        ) : ModuleItem, JsonInterface {
            /**
             * All fields are nullable with a null default, so a response missing page, list or
             * tabs yields nulls rather than empty lists. Callers must null-check before iterating.
             */
            data class Medias(
                @SerializedName("page")
                var page:Page? = null,

                @SerializedName("list")
                var list:List<MediaItem>? = null,

                @SerializedName("rtitle")
                var rtitle:String? = null,

                @SerializedName("tabs")
                var tabs:List<Tab>? = null,

                @SerializedName("title")
                var title:String? = null

            ) {
                /**
                 * Every parameter has a default, so Kotlin emits a no-arg constructor and Gson
                 * keeps these defaults for absent keys. The ints stay 0, the booleans false, and
                 * likeCount "". An explicit JSON null still sets a nullable field to null.
                 * isPlaying, selected and isSidelightsAd are also read from the JSON and take part
                 * in equality, so setting them makes an item unequal to an unchanged copy.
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

                    // Every style field may be null independently. An absent cornerLabelStyle
                    // object leaves the whole reference null.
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

                    // Hashes the same 32 constructor properties that the generated equals
                    // compares, so equal items hash alike. A new constructor property must be
                    // added here too. Because every field is a var, changing one after the item is
                    // placed in a hash-based set or map changes its hash and leaves it in the
                    // wrong bucket. This includes isPlaying and selected.
                    override fun hashCode(): Int {
                        /**
                         * Null fields add 0, and Int overflow wraps silently. With clipId and
                         * commentCount null, result stays 0 through those lines. Then favorite = 2
                         * gives 31 * 0 + 2 = 2 at that step.
                         */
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
                        /**
                         * serialno is hashed here, ahead of the flags, not in declaration order.
                         * This only changes the numeric value, not which items collide as equal.
                         */
                        result = 31 * result + (serialno?.hashCode() ?: 0)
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

                    // Prints hImgUrl and vImgUrl, the JSON keys, rather than the property names
                    // horizontalImageUrl and verticalImageUrl.
                    override fun toString(): String {
                        return "VideoTemplate(clipId=$clipId, commentCount=$commentCount, cornerLabelStyle=$cornerLabelStyle, detailTitle=$detailTitle, favorite=$favorite, fdParams=$fdParams, hImgUrl=$horizontalImageUrl, isPortrait=$isPortrait, jumpUrl=$jumpUrl, likeCount=$likeCount, plId=$plId, rbTitle=$rbTitle, rcReason=$rcReason, subTitle=$subTitle, title=$title, type=$type, uploader=$uploader, vImgUrl=$verticalImageUrl, videoId=$videoId, widgetImg=$widgetImg, serialno=$serialno, isPlaying=$isPlaying, selected=$selected, isSidelightsAd=$isSidelightsAd, name=$name, videoIndex=$videoIndex, image=$image, desc=$desc, ntitle=$ntitle, info=$info, bgColor=$bgColor, lbLogo=$lbLogo)"
                    }
                }
			}
		}
	}
}
