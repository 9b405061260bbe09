/*
 * Binds media items, which may be null, into list cards whose layout and display mode the caller
 * fixes, and takes theme updates through TemplateCallback. When the holder is present, setUI sets
 * the first card's margin, the title colour from the theme, a list heading chosen by
 * PlayerSettings.getSoftLimit, the order text, the corner flag and top cover, the poster and the
 * click handler, and then reports the item. displayMode 2 selects the vertical image and drives
 * the top cover from the flag. Any other value uses the horizontal image and leaves the top cover
 * alone, except when it binds an item without a corner style. onTemplate replaces the theme used
 * by later binds.
 */
package playinfo.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.rallerel.imgo.global.PlayerSettings
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBPlayerVideoCornerView
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.playinfo.render.TemplateCallback
import com.rallerel.oversea.play.velvivex.module.report.ResultCallback
import com.rallerel.oversea.play.velvivex.module.widget.getColorWithAlpha
import com.cyvenor.widget.CommonAdapter
import app.core.AppContext
import extensions.isViewVisible
import extensions.loadImageUrlWithDefaults
import app.extensions.runSafely
import app.playinfo.listener.CardClickListener
import app.res.ResourceIds.ColorIds
import app.res.ResourceIds.StringIds
import app.res.ResourceIds.ViewIds
import app.util7.ColorUtils2
import util.DensityUtils

class VelviVexListAdapter(
    dataList: List<PlayInfoData.Template.Module.Medias.MediaItem?>,
    val layoutResId: Int,
    val displayMode: Int,
    var template: PlayInfoData.Template.Theme? = null,
    val mClickListener: CardClickListener
) : CommonAdapter<PlayInfoData.Template.Module.Medias.MediaItem?>(dataList), TemplateCallback {

    /**
     * Optional. It gets the item, which may be null, and its position each time a card is bound.
     */
    var reporter: ResultCallback<PlayInfoData.Template.Module.Medias.MediaItem?>? = null

    /**
     * Every position returns the layout given to the constructor.
     */
    override fun obtainLayoutResourceID(i: Int) = layoutResId

    override fun setUI(
        helper: ViewHelper?,
        position: Int,
        data: PlayInfoData.Template.Module.Medias.MediaItem?,
        payLoads: MutableList<Any>
    ) = runSafely{
        helper?.let { holder ->

            val contentContainer = holder.findView<View>(ViewIds.nb_content_container)
            val marginParams = contentContainer.layoutParams as ViewGroup.MarginLayoutParams
            // marginStart follows the layout direction, so the 15dp first-card gap sits on the
            // leading edge. Other positions are reset to 0.
            marginParams.marginStart = if (position == 0) DensityUtils.toPixelsFromDp(AppContext.context, 15f) else 0

            val nbTitleTv = holder.findView(ViewIds.nb_title_tv) as TextView

            nbTitleTv.text = data?.title
            if(ColorUtils2.isColorString(template?.defFontColor)){
                // Uses the theme colour at 0.6 alpha when it parses, otherwise the 60% white
                // resource.
                nbTitleTv.setTextColor(getColorWithAlpha(template?.defFontColor, 0.6f, ContextCompat.getColor(AppContext.context, ColorIds.mgtv_theme_color_ffffff_60)))
            }else{
                nbTitleTv.setTextColor(ContextCompat.getColor(AppContext.context, ColorIds.mgtv_theme_color_ffffff_60))
            }
            // 不同板块展示数据
            when(PlayerSettings.getSoftLimit()){
                0,1->{
                    holder.setTextColorRes(ViewIds.line, View.VISIBLE)
                    holder.setText(ViewIds.tv_bd_title, AppContext.context.getString(StringIds.nb_play_list_title))
                }
                else->{
                    holder.setText(ViewIds.tv_bd_title, "")
                    holder.setTextColorRes(ViewIds.line, View.GONE)
                }
            }
            holder.setText(ViewIds.nb_vod_order_num_tv, data?.rbTitle)

            val nbFlagView = holder.findView(ViewIds.nb_flag_tv) as NBPlayerVideoCornerView
            var corner = data?.cornerLabelStyle
            // The flag is visible only when the item and its corner style exist and the font is
            // non-empty. setData runs only in the visible case.
            if (data != null && corner != null) {
                nbFlagView.visibility = if (TextUtils.isEmpty(corner.font)) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                if(nbFlagView.visibility == View.VISIBLE){
                    nbFlagView.setData(data.cornerLabelStyle)
                }
                // In mode 2 the top cover follows the flag: VISIBLE is passed when the flag view
                // is visible, GONE otherwise.
                if(displayMode == 2){
                    if(nbFlagView.isViewVisible()){
                        holder.setTextColorRes(ViewIds.nb_top_cover, View.VISIBLE)
                    }else{
                        holder.setTextColorRes(ViewIds.nb_top_cover, View.GONE)
                    }
                }
            } else {
                // The if guards only the next statement. The flag view is hidden in every mode,
                // while the top cover is passed GONE in any mode other than 2 as well.
                if(displayMode == 2)
                holder.setTextColorRes(ViewIds.nb_top_cover, View.GONE)
                nbFlagView.visibility = View.GONE
            }

            val nbPosterIV = holder.findView(ViewIds.nb_poster_iv) as ImageView
            // Mode 2 loads the vertical image and any other mode the horizontal one. A null item
            // passes a null URL.
            nbPosterIV.loadImageUrlWithDefaults(if(displayMode == 2) data?.verticalImageUrl else data?.horizontalImageUrl)

            holder.view.setOnClickListener {
                // Taps on a card bound with a null item are ignored.
                data?.let {
                    mClickListener.onCardClick(it)
                }
            }
            reporter?.let { it.onResult(data, position) }  // 上报回调埋点
        }
    }

    /**
     * Only stores the theme. Nothing here rebinds, so visible cards keep their old colours until
     * setUI runs for them again.
     */
    override fun onTemplate(template: PlayInfoData.Template.Theme?) {
        this.template = template
    }

}
