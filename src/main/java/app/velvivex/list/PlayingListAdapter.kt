/*
 * Binds the playing list. Each media item becomes a card with a poster, title, subtitle and corner
 * badge. The item flagged isPlaying also gets a running Lottie indicator and a highlighted title
 * color. Items flagged isSidelightsAd get their own view type and are bound as hidden views. Card
 * taps go to the CardClickListener. Theme colors come from template, with the FF4500 and 90% black
 * resources as fallbacks.
 */
package app.velvivex.list

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.core.AppContext
import extensions.loadImageUrlWithDefaults
import app.extensions.runSafely
import app.playinfo.listener.CardClickListener
import app.res.ResourceIds
import app.util7.ColorUtils2
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBPlayerVideoCornerView
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.widget.getColorWithAlpha
import com.cyvenor.mgfp.beacon.BeaconSender
import com.cyvenor.ui.lottie.SkinnableLottieImageView
import com.cyvenor.widget.CommonAdapter
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages

class PlayingListAdapter(
  dataList: List<PlayInfoData.Template.Module.Medias.MediaItem>,
  val layoutResId: Int,
  val displayMode: Int,
  var template: PlayInfoData.Template.Theme? = null,
  var beaconCallback: BeaconSender<PlayerMessages>?,
  val mClickListener: CardClickListener,
) :
  CommonAdapter<PlayInfoData.Template.Module.Medias.MediaItem>(dataList) {

  /**
   * View type returned for ad items; any other item keeps the base adapter's type.
   */
  val adViewType = 2

  override fun getItemViewType(position: Int): Int {
    val list = data2
    // The size check stops an out-of-range position from indexing past the list. A null list falls
    // through to the base type.
    if (list != null && list.size > position &&
      list[position].isSidelightsAd
    ) return adViewType
    return super.getItemViewType(position)
  }

  override fun obtainLayoutResourceID(position: Int): Int {
    return if (position == adViewType) {
      ResourceIds.LayoutIds.view_single_ad
    } else {
      layoutResId
    }
  }


  override fun setUI(
    viewHelper: ViewHelper?,
    position: Int,
    item: PlayInfoData.Template.Module.Medias.MediaItem?,
    payLoads: MutableList<Any>,
  ) = runSafely {
    if (viewHelper == null) return@runSafely

    // 广告
    if (getItemViewType(position) == adViewType) {
      // Ad rows are hidden and skip all other binding, so no card data or click listener is set on
      // them.
      viewHelper.view.visibility = View.GONE
      return@runSafely
    }

    val playingIv =
      viewHelper.findView(ResourceIds.ViewIds.nb_playing_iv) as SkinnableLottieImageView
    val tvTitle = viewHelper.findView(ResourceIds.ViewIds.nb_title_tv) as TextView
    // 动态设置 icon 颜色
    playingIv.addValueCallback(
      KeyPath("**"),
      LottieProperty.COLOR_FILTER
    ) {
      // The filter covers every layer (KeyPath "**"). It uses hlFontColor when that color is valid
      // and FF4500 otherwise. SRC_ATOP keeps the animation's alpha but replaces its color.
      if (ColorUtils2.isColorString(template?.hlFontColor)) {
          PorterDuffColorFilter(
              ColorUtils2.parseColorOrDefault(
                  template?.hlFontColor, ContextCompat.getColor(
                      AppContext.context, ResourceIds.ColorIds.color_FF4500,
                  )
              ), PorterDuff.Mode.SRC_ATOP
          )
      } else {
          PorterDuffColorFilter(
              ContextCompat.getColor(
                  AppContext.context, ResourceIds.ColorIds.color_FF4500,
              ), PorterDuff.Mode.SRC_ATOP
          )
      }
    }
    // 动画
    if (item?.isPlaying == true) {
      // The playing item shows the indicator and an opaque title color: hlFontColor, or the
      // FF4500 theme color.
      playingIv.visibility = View.VISIBLE
      // The animation runs only on the playing item. Other rows cancel it, so recycled views do
      // not keep animating.
      playingIv.playAnimation()

      if (ColorUtils2.isColorString(template?.hlFontColor)) {
        tvTitle.setTextColor(
          ColorUtils2.parseColorOrDefault(
            template?.hlFontColor,
            ContextCompat.getColor(
              AppContext.context,
              ResourceIds.ColorIds.mgtv_theme_color_FF4500,
            )
          )
        )
      } else {
        tvTitle.setTextColor(
          ContextCompat.getColor(AppContext.context, ResourceIds.ColorIds.mgtv_theme_color_FF4500)
        )
      }

    } else {
      playingIv.visibility = View.GONE
      playingIv.cancelAnimation()

      // Titles of items that are not playing use defFontColor at 0.9 alpha, or the 90% black
      // resource when the theme color is not valid.
      if (ColorUtils2.isColorString(template?.defFontColor)) {
        tvTitle.setTextColor(
          getColorWithAlpha(
            template?.defFontColor,
            0.9f,
            ContextCompat.getColor(
              AppContext.context, ResourceIds.ColorIds.mgtv_theme_color_000000_90
            )
          )
        )
      } else {
        tvTitle.setTextColor(
          ContextCompat.getColor(
            AppContext.context, ResourceIds.ColorIds.mgtv_theme_color_000000_90
          )
        )
      }
    }

    tvTitle.text = item?.title

    viewHelper.setText(ResourceIds.ViewIds.nb_vod_time_tv, item?.rbTitle)

    // 右上角角标
    val cornerView = viewHelper.findView(ResourceIds.ViewIds.nb_flag_tv) as NBPlayerVideoCornerView
    val cornerBean = item?.cornerLabelStyle
    if (cornerBean != null) {
      // The badge shows only when the label has non-empty font text. A null label or empty text
      // hides it without calling setData.
      cornerView.visibility = if (!TextUtils.isEmpty(cornerBean.font)) View.VISIBLE else View.GONE
      if (cornerView.visibility == View.VISIBLE) {
        cornerView.setData(cornerBean)
      }
    } else {
      cornerView.visibility = View.GONE
    }

    // 海报图
    (viewHelper.findView(ResourceIds.ViewIds.nb_poster_iv) as ImageView).loadImageUrlWithDefaults(
      item?.horizontalImageUrl
    )

    // 点击事件
    viewHelper.view.setOnClickListener {
      // A tap on a card with a null item is not passed to the listener.
      item?.also {
        mClickListener.onCardClick(it)
      }
    }
  }

}
