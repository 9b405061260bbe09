/*
 * Binds season tabs as a title, a divider and a padded container, and keeps single selection among
 * them. Binding runs in companion functions that take the adapter explicitly and read its
 * highlighted flag and template. A click on an unselected tab sets current to 0 on every tab and
 * to 1 on the clicked one. It then rebinds the whole list and reports the tab to the listener, so
 * the listener sees the updated flags.
 */
package playinfo.adapter

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.core.AppContext
import app.extensions.runSafely
import extensions.onThrottledClick
import app.res.ResourceIds.ColorIds
import app.res.ResourceIds.LayoutIds
import app.res.ResourceIds.ViewIds
import app.util7.ColorUtils2
import app.util7.DensityUtils
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Theme
import com.rallerel.oversea.play.velvivex.module.widget.getColorWithAlpha
import com.cyvenor.widget.CommonAdapter

/**
 * Season-tab adapter. When [highlighted] is set, the selected title is drawn larger and
 * each item gets top padding.
 */
class SeasonTabAdapter(
    data: MutableList<PlayInfoData.Template.Module.Medias.Tab>,
    var highlighted: Boolean,
    var template: Theme? = null
) : CommonAdapter<PlayInfoData.Template.Module.Medias.Tab>(data) {

    /**
     * While null, clicks still move the selection but report to no one.
     */
    private var listener: OnTabSelectListener? = null

    fun setListener(listener: OnTabSelectListener) {
        this.listener = listener
    }

    override fun obtainLayoutResourceID(viewType: Int): Int = LayoutIds.nb_info_season_title_item_layout

    override fun setUI(
        holder: ViewHelper,
        position: Int,
        data: PlayInfoData.Template.Module.Medias.Tab,
        payLoads: MutableList<Any?>
    ) {
        // The adapter is passed as this so the companion binder can read its highlighted,
        // template, itemCount and listener.
        runSafely {
            bindSeasonTitle(holder, position, data, this)
        }
    }

    // ── Binding ──────────────────────────────────────────────────────────────

    companion object {
        private fun bindSeasonTitle(
            holder: ViewHelper,
            position: Int,
            tab: PlayInfoData.Template.Module.Medias.Tab,
            adapter: SeasonTabAdapter
        ) {
            val titleView = holder.findView<TextView>(ViewIds.season_title)
            // The cast requires the title's layout params to be margin params. The first title
            // gets no left margin and the later titles get 15dp.
            val lp = titleView.layoutParams as ViewGroup.MarginLayoutParams
            lp.leftMargin = if (position == 0) 0 else DensityUtils.toPixelsFromDp(AppContext.context, 15F)
            titleView.layoutParams = lp
            titleView.text = tab.name

            // Only a current value of exactly 1 counts as selected; 0 or any other number takes
            // the unselected branch.
            when (tab.current) {
                1 -> {
                    //当前选中
                    val theme = adapter.template
                    // The highlight color is applied with no alpha, using 0 as
                    // parseColorOrDefault's fallback.
                    if (theme != null && theme.hlFontColor != null && ColorUtils2.isColorString(theme.hlFontColor)) {
                        titleView.setTextColor(
                            ColorUtils2.parseColorOrDefault(theme.hlFontColor, 0)
                        )
                    } else {
                        // Without a usable highlight color, the fallback resource depends on
                        // highlighted: the 90 theme color when highlighted, the FF4500 color
                        // otherwise.
                        titleView.setTextColor(
                            ContextCompat.getColor(
                                AppContext.context,
                                if (adapter.highlighted) ColorIds.mgtv_theme_color_000000_90 else ColorIds.color_FF4500
                            )
                        )
                    }
                    // Highlighted mode uses 17dp; otherwise 15dp.
                    if (adapter.highlighted) {
                        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
                    } else {
                        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                    }
                }
                else -> {
                    //未选中
                    val theme = adapter.template
                    // Unselected titles use the theme default color at 0.4 alpha, with the 40
                    // resource passed as getColorWithAlpha's fallback.
                    if (theme?.defFontColor != null && ColorUtils2.isColorString(theme.defFontColor)) {
                        titleView.setTextColor(
                            getColorWithAlpha(
                                theme.defFontColor,
                                0.4f,
                                ContextCompat.getColor(
                                    AppContext.context,
                                    ColorIds.mgtv_theme_color_000000_40
                                )
                            )
                        )
                    } else {
                        titleView.setTextColor(
                            ContextCompat.getColor(
                                AppContext.context,
                                ColorIds.mgtv_theme_color_000000_40
                            )
                        )
                    }
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                }
            }

            // The typeface uses the same current == 1 test, so selected titles are bold in either
            // mode.
            titleView.typeface =
                if (1 == tab.current) Typeface.defaultFromStyle(Typeface.BOLD)
                else Typeface.defaultFromStyle(Typeface.NORMAL)

            val dividerView = holder.findView<TextView>(ViewIds.divider)
            // The last item's divider is GONE, so it takes no space.
            dividerView.visibility = if (position == adapter.itemCount - 1) View.GONE else View.VISIBLE
            val theme = adapter.template
            // The divider color ignores selection and always uses the default font color at 0.2
            // alpha, or the 20 resource.
            if (theme != null && theme.defFontColor != null && ColorUtils2.isColorString(theme.defFontColor)) {
                dividerView.setTextColor(
                    getColorWithAlpha(
                        theme.defFontColor,
                        0.2f,
                        ContextCompat.getColor(AppContext.context, ColorIds.mgtv_theme_color_000000_20)
                    )
                )
            } else {
                dividerView.setTextColor(
                    ContextCompat.getColor(AppContext.context, ColorIds.mgtv_theme_color_000000_20)
                )
            }

            val itemContainer = holder.findView<LinearLayout>(ViewIds.season_title_ll)
            // Top padding exists only in highlighted mode, while the bottom always gets 8dp.
            val topPad = if (adapter.highlighted) DensityUtils.toPixelsFromDp(AppContext.context, 8F) else 0
            val bottomPad = DensityUtils.toPixelsFromDp(AppContext.context, 8F)
            itemContainer.setPadding(0, topPad, 0, bottomPad)

            // The handler is attached on each bind with this bind's tab and adapter, so a recycled
            // view acts on the tab it now shows.
            holder.view.onThrottledClick {
                onItemClicked(tab, adapter, it)
            }
        }

        private fun onItemClicked(
            tab: PlayInfoData.Template.Module.Medias.Tab,
            adapter: SeasonTabAdapter,
            view: View
        ) {
            // Clicking the already selected tab does nothing: there is no rebind and no callback.
            if (tab.current == 1) return
            // Clearing every flag first means only the clicked tab ends with current 1.
            adapter.data.forEach { it.current = 0 }
            tab.current = 1
            // A full rebind is needed because both the old and the new selected items change look.
            // The listener fires after it.
            adapter.notifyDataSetChanged()
            adapter.listener?.onTabSelected(tab)
        }
    }

    // ── Listener ─────────────────────────────────────────────────────────────

    interface OnTabSelectListener {
        /**
         * Receives the tab whose current was just set to 1.
         */
        fun onTabSelected(tab: PlayInfoData.Template.Module.Medias.Tab)
    }
}
