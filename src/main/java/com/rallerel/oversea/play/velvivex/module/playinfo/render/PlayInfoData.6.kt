package com.rallerel.oversea.play.velvivex.module.playinfo.render

import com.google.gson.annotations.SerializedName
import com.rallerel.imgo.entity.JsonEntity
import com.mg.mgdc.interfaces.JsonInterface
import app.info.ModuleItem

class PlayInfoData : JsonEntity() {
  class Template : JsonEntity() {
    class Module : ModuleItem, JsonInterface {
      /**
       * 剧集信息模块
       */
      data class ClipInfo(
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
         * No parameter has a default, so there is no no-argument constructor and Gson builds this
         * without running it; missing keys leave null here.
         */
        data class Detail(
          @SerializedName("font")
          var font: String?,
          @SerializedName("jumpUrl")
          var jumpUrl: String?,
        )
      }

      /**
       * 花絮模块
       */
      data class Medias(
        @SerializedName("page")
        var page: Page? = null,
        @SerializedName("list")
        var list: List<MediaItem>? = null,
        @SerializedName("rtitle")
        var rtitle: String? = null,
        @SerializedName("tabs")
        var tabs: List<Tab>? = null,
        @SerializedName("title")
        var title: String? = null,
      ) {

        /**
         * A missing key reads as 0 and cannot be told apart from an explicit 0, so a pageSize of 0
         * is possible.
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
         * Uses the same item and paging types as Medias, so each tab can carry its own list and
         * page state.
         */
        data class Tab(
          @SerializedName("current")
          var current: Int = 0,
          @SerializedName("name")
          var name: String? = null,
          @SerializedName("tabId")
          var tabId: String? = null,
          @SerializedName("listTab")
          var listTab: List<MediaItem>? = null,
          @SerializedName("pageTab")
          var pageTab: Page? = null,
          @SerializedName("isSelected")
          var isSelected: Boolean = false
        )

        data class MediaItem(
          @SerializedName("clipId")
          val clipId: String? = null,
          @SerializedName("commentCount")
          val commentCount: String? = null,
          @SerializedName("cornerLabelStyle")
          val cornerLabelStyle: CornerLabelStyle2? = null,
          @SerializedName("detailTitle")
          val detailTitle: DetailTitle? = null,
          @SerializedName("favorite")
          val favorite: Int = 0,
          @SerializedName("fdParams")
          val fdParams: String? = null,
          @SerializedName("hImgUrl")
          val horizontalImageUrl: String? = null,
          @SerializedName("isPortrait")
          val isPortrait: Int = 0,
          @SerializedName("jumpUrl")
          val jumpUrl: String? = null,
          @SerializedName("likeCount")
          val likeCount: String? = null,
          @SerializedName("plId")
          val plId: String? = null,
          @SerializedName("rbTitle")
          val rbTitle: String? = null,
          @SerializedName("rcReason")
          val rcReason: RcReason? = null,
          @SerializedName("subTitle")
          val subTitle: String? = null,
          @SerializedName("title")
          val title: String? = null,
          @SerializedName("type")
          val type: Int = 0,
          @SerializedName("uploader")
          val uploader: Uploader? = null,
          @SerializedName("vImgUrl")
          val verticalImageUrl: String? = null,
          @SerializedName("videoId")
          val videoId: String? = null,
          @SerializedName("widgetImg")
          val widgetImg: String? = null,
          @SerializedName("serialno")
          val serialno: String? = null,
          @SerializedName("isPlaying")
          val isPlaying: Boolean = false,
          @SerializedName("selected")
          val selected: Boolean = false,
          @SerializedName("isSidelightsAd")
          var isSidelightsAd: Boolean = false,
          @SerializedName("name")
          var name: String? = null,
          @SerializedName("videoIndex")
          var videoIndex:Int ?=null,
          @SerializedName("image")
          var image: String? = null,
          @SerializedName("desc")
          var desc: String? = null,
          @SerializedName("ntitle")
          var ntitle: String? = null,
          @SerializedName("info")
          var info: String? = null,
          @SerializedName("bgColor")
          var bgColor: String? = null,
          @SerializedName("lbLogo")
          var lbLogo: String? = null,
          @SerializedName("dataTypeLocal")
          var dataTypeLocal: Int = 0,
          @SerializedName("moduleIdLocal")
          var moduleIdLocal: String? = null,

          var mute: Boolean = false,
          var locked: Boolean = false,
          var sortOrder: Int? = null,
          var localIndex: Int = 0,
        ) : ModuleItem
      }

    }
  }
}
