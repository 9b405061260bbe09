/*
 * Binds surround-send items into cards whose layout the caller supplies, tinting text and
 * background from the optional theme. For each position setUI does nothing when the holder is
 * null. Otherwise it sets the first card's margin, the title and description with their colours, a
 * faint background, the poster image and the click listener, and finally reports the item to
 * reporter. Every colour choice checks the same theme default colour string. When it parses, it is
 * used at 0.9, 0.4 and 0.03 alpha for title, description and background; otherwise fixed resource
 * colours are used.
 */
package playinfo.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.report.ResultCallback
import com.rallerel.oversea.play.velvivex.module.widget.createColorDrawable
import com.rallerel.oversea.play.velvivex.module.widget.createResColorDrawable
import com.rallerel.oversea.play.velvivex.module.widget.getColorWithAlpha
import com.cyvenor.widget.CommonAdapter
import app.core.AppContext
import extensions.loadImageUrlWithDefaults
import app.extensions.runSafely
import app.res.ResourceIds.ColorIds
import app.res.ResourceIds.ViewIds
import app.util7.ColorUtils2
import util.DensityUtils

class NBSurroundSendAdapter(
    dataList: List<PlayInfoData.Template.Module.SurroundSendData.DataBean>,
    val layoutResId: Int,
    var template: PlayInfoData.Template.Theme? = null,
    val mClickListener: OnItemClickListener
): CommonAdapter<PlayInfoData.Template.Module.SurroundSendData.DataBean>(
    dataList
) {

    /**
     * Optional. It is called on each bind with the item, which may be null, and its position.
     */
    var reporter : ResultCallback<PlayInfoData.Template.Module.SurroundSendData.DataBean?>? = null

    /**
     * Every position uses the layoutResId given to the constructor, so one adapter instance serves
     * one card layout.
     */
    override fun obtainLayoutResourceID(position: Int) = layoutResId  // ✅ 动态返回传入的layout

    override fun setUI(
        helper: ViewHelper?,
        position: Int,
        data: PlayInfoData.Template.Module.SurroundSendData.DataBean?,
        payLoads: MutableList<Any>
    ) = runSafely {
        // A null holder skips the whole bind, including the report.
        helper?.let { holder ->
            val contentContainer = holder.findView<View>(ViewIds.nb_content_container)
            val marginParams = contentContainer.layoutParams as ViewGroup.MarginLayoutParams
            // Only the first card gets a 15dp left margin. Other positions are reset to 0, so
            // recycled views do not keep it.
            marginParams.leftMargin = if(position == 0) DensityUtils.toPixelsFromDp(AppContext.context, 15f) else 0

            val titleTv = holder.findView(ViewIds.nb_title_tv) as TextView
            val descTv = holder.findView(ViewIds.nb_des_tv) as TextView

            // A null item leaves the title and description with null text, but colours, background
            // and the click listener are still applied.
            titleTv.text = data?.title
            if(ColorUtils2.isColorString(template?.defFontColor)){
                titleTv.setTextColor(getColorWithAlpha(template?.defFontColor, 0.9f, ContextCompat.getColor(AppContext.context, ColorIds.mgtv_theme_color_000000_90)))
            }else{
                titleTv.setTextColor(ContextCompat.getColor(AppContext.context, ColorIds.mgtv_theme_color_000000_90))
            }
            descTv.text = data?.desc
            if(ColorUtils2.isColorString(template?.defFontColor)){
                descTv.setTextColor(getColorWithAlpha(template?.defFontColor, 0.4f, ContextCompat.getColor(AppContext.context, ColorIds.mgtv_theme_color_000000_40)))
            }else{
                descTv.setTextColor(ContextCompat.getColor(AppContext.context, ColorIds.mgtv_theme_color_000000_40))
            }

            val bgDrawable = if(ColorUtils2.isColorString(template?.defFontColor)){
                // At 0.03 alpha the theme colour gives a barely visible fill. The resource
                // fallback is the 3% black colour.
                createColorDrawable(getColorWithAlpha(template?.defFontColor, 0.03f, ContextCompat.getColor(AppContext.context, ColorIds.nb_theme_color_000000_3)))
            }else{
                createResColorDrawable(ColorIds.nb_theme_color_000000_3)
            }
            holder.setImageDrawable(ViewIds.nb_content_container, bgDrawable)

            val posterIv = holder.findView(ViewIds.nb_poster_iv) as ImageView
            posterIv.loadImageUrlWithDefaults(data?.img)
            holder.view.setOnClickListener {
                // Taps on a card bound with a null item do nothing.
                data?.let {
                    mClickListener.onClick(it)   // 点击事件统一回调接口
                }
            }

            reporter?.let { it.onResult(data, position) }  // 上报回调埋点
        }
    }

    /**
     * Receives only non-null items, because the card click handler skips null data.
     */
    interface OnItemClickListener {
        fun onClick(item: PlayInfoData.Template.Module.SurroundSendData.DataBean)
    }

}
