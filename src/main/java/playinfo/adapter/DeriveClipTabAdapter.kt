/*
 * Binds each tab into a title plus divider item. A selected tab is drawn bold at 17dp and other
 * tabs are drawn normal at 13dp. Text colors come from the theme's default font color at a fixed
 * alpha when that value passes isColorString, and from a color resource otherwise. setTemplate
 * only stores the theme that later binds read, so colors change only on the next bind. Item
 * margins depend on position: the first item gets a wider left margin and the last gets a right
 * margin.
 */
package playinfo.adapter

import android.graphics.Typeface
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.core.AppContext
import app.extensions.runSafely
import app.res.ResourceIds.ColorIds
import app.res.ResourceIds.LayoutIds
import app.res.ResourceIds.StringIds
import app.res.ResourceIds.ViewIds
import app.util7.ColorUtils2
import app.util7.DensityUtils
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Theme
import com.rallerel.oversea.play.velvivex.module.widget.getColorWithAlpha
import com.cyvenor.widget.CommonAdapter

class DeriveClipTabAdapter(list: MutableList<PlayInfoData.Template.Module.Medias.Tab>) :
    CommonAdapter<PlayInfoData.Template.Module.Medias.Tab>(list) {

    /**
     * Read on every bind through updateTextColor; when null, resource colors are always used.
     */
    private var template: Theme? = null

    fun setTemplate(theme: Theme?) {
        template = theme
    }

    override fun obtainLayoutResourceID(viewType: Int): Int {
        return LayoutIds.nb_layout_derive_clip_tab_item
    }

    override fun setUI(
        holder: ViewHelper,
        position: Int,
        data: PlayInfoData.Template.Module.Medias.Tab,
        payLoads: MutableList<Any?>
    ) {
        holder.setText(ViewIds.title, data.name)
        val titleView: TextView = holder.findView(ViewIds.title)
        // Selection comes from the tab's own flag; nothing in this adapter changes it, so whoever
        // owns the list decides which tab is selected.
        if (data.selected) {
            //选中
            applyTextColor(titleView, 0.9f, ColorIds.mgtv_theme_color_000000_90)
            titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            // The dp size is converted by DensityUtils and applied in pixel units, so the same
            // conversion is used for both branches.
            titleView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                DensityUtils.toPixelsFromDp(AppContext.context, 17F).toFloat()
            )
        } else {
            //普通
            applyTextColor(titleView, 0.4f, ColorIds.mgtv_theme_color_000000_40)
            titleView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            titleView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                DensityUtils.toPixelsFromDp(AppContext.context, 13F).toFloat()
            )
        }

        val dividerView: TextView = holder.findView(ViewIds.divider)
        // The last item keeps its divider view but gets empty text, while every other item shows
        // the divider string.
        dividerView.text =
            if (position == itemCount - 1) "" else dividerView.context.getString(StringIds.season_title_divider)
        // Dividers always use 0.2 alpha or the 20 resource, whether or not the tab is selected.
        applyTextColor(dividerView, 0.2f, ColorIds.mgtv_theme_color_000000_20)

        // Both margins are set on every bind because recycled views keep the previous position's
        // values; for example, position 0 gets a 15dp left margin and position 3 gets 10dp.
        val lp = holder.view.layoutParams
        if (lp is ViewGroup.MarginLayoutParams) {
            lp.leftMargin = DensityUtils.toPixelsFromDp(AppContext.context, if (position == 0) 15F else 10F)
            lp.rightMargin = DensityUtils.toPixelsFromDp(AppContext.context, if (position == this.data.size - 1) 5F else 0F)
            holder.view.layoutParams = lp
        }
    }

    // ── Color helpers ────────────────────────────────────────────────────────

    private fun applyTextColor(view: TextView?, alpha: Float, resId: Int) {
        runSafely {
            updateTextColor(view, this, alpha, resId)
        }
    }

    companion object {
        /**
         * defFontColor wins only when isColorString accepts it; getColorWithAlpha then gets the
         * alpha and the resource color as its third argument. A null view returns without any
         * change.
         */
        fun updateTextColor(view: TextView?, adapter: DeriveClipTabAdapter, alpha: Float, resId: Int) {
            if (view == null) return
            val theme = adapter.template
            if (ColorUtils2.isColorString(theme?.defFontColor)) {
                view.setTextColor(
                    getColorWithAlpha(
                        theme?.defFontColor,
                        alpha,
                        ContextCompat.getColor(AppContext.context, resId)
                    )
                )
            } else {
                view.setTextColor(ContextCompat.getColor(AppContext.context, resId))
            }
        }
    }
}
