/*
 * Binds recommended clip items to cards that all use one layout, sized and styled by layoutMode
 * and the optional theme. The base adapter asks obtainLayoutResourceID for the layout and calls
 * setUI for each position. setUI sets the cover size and image, the title colour by playing state,
 * the collect icon, the top shadow and the corner label. It then connects the card click to
 * callback and reports the bound item to reporter. layoutMode 1 gives a wide card with the
 * horizontal image, and any other value gives a tall card with the vertical image.
 */
package playinfo.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBPlayerVideoCornerView
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.report.ResultCallback
import com.rallerel.oversea.play.velvivex.module.widget.getColorWithAlpha
import com.rallerel.oversea.play.velvivex.module.widget.getTintedDrawable
import com.cyvenor.widget.CommonAdapter
import app.core.AppContext
import extensions.clickWithDebounce
import extensions.loadImageUrlWithDefaults
import app.extensions.runSafely
import app.playinfo.listener.CardClickListener
import app.res.ResourceIds.ColorIds
import app.res.ResourceIds.DrawableIds
import app.res.ResourceIds.LayoutIds
import app.res.ResourceIds.StringIds
import app.res.ResourceIds.ViewIds
import app.util7.ColorUtils2
import util.DensityUtils
import app.util7.NetworkUtils
import app.util7.ToastUtils

class NBClipRCVideoAdapter(
    var layoutMode: Int,// 布局样式
    videoList: MutableList<PlayInfoData.Template.Module.Medias.MediaItem>,
    var template: PlayInfoData.Template.Theme? = null,
    var callback: CardClickListener
) : CommonAdapter<PlayInfoData.Template.Module.Medias.MediaItem>(videoList) {

    /**
     * Optional. When set, it gets the item and its position every time setUI binds that item, so
     * rebinding the same position reports it again.
     */
    var reporter: ResultCallback<PlayInfoData.Template.Module.Medias.MediaItem?>? = null
    var videoListener: OnVideoActionListener? = null

    /**
     * Every position returns the same layout, so the view type never depends on the data.
     */
    override fun obtainLayoutResourceID(position: Int): Int {
        return LayoutIds.nb_clip_recommend_video_item_layout
    }

    // setUI 方法（绑定数据到View）
    override fun setUI(
        holder: ViewHelper,
        position: Int,
        data: PlayInfoData.Template.Module.Medias.MediaItem,
        payLoads: MutableList<Any>
    ) = runSafely {
        val coverRL = holder.findView<View>(ViewIds.cover_rl)
        val marginParams = coverRL.layoutParams as ViewGroup.MarginLayoutParams
        // Only the first card gets a 15dp start margin. Every other position is reset to 0, so a
        // recycled view does not keep the margin from an earlier position.
        marginParams.leftMargin = if(position == 0) DensityUtils.toPixelsFromDp(AppContext.context, 15f) else 0

        val isMode = layoutMode == 1
        val coverIV = holder.findView(ViewIds.cover_iv) as ImageView
        // 获取ImageView的LayoutParams
        val radioLayoutParams = coverIV.layoutParams
        // 动态设置宽度和高度
        radioLayoutParams.width = DensityUtils.toPixelsFromDp(coverIV.context, if (isMode) 140f else 102f)
        // Mode 1 gives a 140x79dp landscape cover and any other mode a 102x143dp portrait cover.
        // Both sides are set on every bind.
        radioLayoutParams.height = DensityUtils.toPixelsFromDp(coverIV.context, if (isMode) 79f else 143f)
        // 应用修改后的LayoutParams
        coverIV.layoutParams = radioLayoutParams
        // 图片加载
        val url = if(isMode) data.horizontalImageUrl else data.verticalImageUrl
        // The image URL follows the same mode test as the size, so a wide cover always gets the
        // horizontal image and a tall cover the vertical one.
        coverIV.loadImageUrlWithDefaults(url)

        holder.setText(ViewIds.right_bottom_title, data.rbTitle)

        val titleTv = holder.findView(ViewIds.title) as TextView
        titleTv.text = data.title
        // The title colour has four outcomes. A playing item uses the theme highlight colour when
        // it parses as a colour, otherwise the FF4500 resource. A non-playing item uses the theme
        // default colour at 0.9 alpha, otherwise the 60% black resource. Every branch sets a
        // colour, so a recycled title never keeps the previous item's colour.
        if(data.isPlaying){
            if(template?.hlFontColor != null){
                if(ColorUtils2.isColorString(template?.hlFontColor)){
                    titleTv.setTextColor(ColorUtils2.parseColorOrDefault(template?.hlFontColor, 0))
                }
                else{
                    // 高亮状态下如果颜色解析失败，使用默认的高亮颜色
                    titleTv.setTextColor(ContextCompat.getColor(AppContext.context, ColorIds.color_FF4500))
                }
            }else{
                titleTv.setTextColor(ContextCompat.getColor(AppContext.context, ColorIds.color_FF4500))
            }
        }else{
            if(template?.defFontColor != null){
                if(ColorUtils2.isColorString(template?.defFontColor)){
                    // The 60% black resource is also passed as the fallback colour to the alpha
                    // helper.
                    titleTv.setTextColor(getColorWithAlpha(template?.defFontColor, 0.9f, ContextCompat.getColor(AppContext.context, ColorIds.mgtv_theme_color_000000_60)))
                }else{
                    titleTv.setTextColor(ContextCompat.getColor(AppContext.context, ColorIds.mgtv_theme_color_000000_60))
                }
            }else{
                titleTv.setTextColor(ContextCompat.getColor(AppContext.context, ColorIds.mgtv_theme_color_000000_60))
            }
        }

        val collectIV = holder.findView(ViewIds.collect_icon) as ImageView
        // On each bind the icon is reset to hidden and given the white-tinted unselected drawable.
        collectIV.visibility = View.GONE
        val collectDrawable = getTintedDrawable(ColorIds.color_FFFFFF, DrawableIds.nb_collect_unselected_icon)
        collectIV.setImageDrawable(collectDrawable)

        val topCoverView = holder.findView<View>(ViewIds.top_shadow)
        // The top shadow shows only on tall cards, where layoutMode is not 1.
        topCoverView.setVisibility(if(isMode) View.GONE else View.VISIBLE)

        onCollectAction(collectIV,data)
        // 收藏图标点击（带防抖）
        collectIV.clickWithDebounce(500L) {
            // With no network a tap only shows a bottom toast and returns before onCoverAction.
            // Taps are debounced with a 500ms window.
            if (!NetworkUtils.isNetworkConnected()) {
                ToastUtils.showBottomResourceToast(StringIds.network_unavailable)
                return@clickWithDebounce
            }
            onCoverAction(collectIV,data)
        }

        val cornerView = holder.findView(ViewIds.vip_corner) as NBPlayerVideoCornerView
        // The corner label shows only when the item has a style whose font text is non-empty.
        // Otherwise it is hidden, so a recycled card drops the previous label.
        if (data.cornerLabelStyle != null && !TextUtils.isEmpty(data.cornerLabelStyle?.font)) {
            cornerView.visibility = View.VISIBLE
            cornerView.setData(data.cornerLabelStyle)
        } else {
            cornerView.visibility = View.GONE
        }

        // The listener is set again on each bind, so a click reports the item now bound to this
        // holder.
        holder.view.clickWithDebounce {
            callback.onCardClick(data)
        }
        // ✅ 上报回调
        reporter?.onResult(data, position)
    }

    fun onCollectAction(collectIV: ImageView, data: PlayInfoData.Template.Module.Medias.MediaItem?) {
        runSafely {
        }
    }

    fun onCoverAction(coverRL: ImageView,data: PlayInfoData.Template.Module.Medias.MediaItem?) {
        runSafely {
        }
    }

    /**
     * Receives an item with an action code and its position. An implementation is held in
     * videoListener.
     */
    interface OnVideoActionListener {
        fun onVideoAction(item: PlayInfoData.Template.Module.Medias.MediaItem, action: Int, position: Int)
    }
}
