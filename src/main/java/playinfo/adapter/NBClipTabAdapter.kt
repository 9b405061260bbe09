/*
 * Renders a row of clip tabs as rounded labels and tracks the selected one through each Tab's
 * current flag: 1 is drawn as selected, and any other value as unselected. setUI hands each row to
 * bindTab. bindTab picks bold or normal text and the background and text colors from the adapter's
 * template. It falls back to resource colors when ColorUtils2.isColorString rejects the theme
 * value. A click on an unselected row sets the flag to 0 on every tab and to 1 on the clicked one,
 * rebinds all rows, and then reports the tab to the listener registered through
 * setOnTabClickListener.
 */
package playinfo.adapter

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.core.AppContext
import app.extensions.ViewClickUtils
import app.extensions.runSafely
import app.res.R
import app.util7.ColorUtils2
import app.util7.ScreenUtil
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module.Medias.Tab
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Theme
import com.rallerel.oversea.play.velvivex.module.widget.getColorWithAlpha
import com.rallerel.oversea.play.velvivex.module.widget.setRoundedBackground
import com.cyvenor.widget.CommonAdapter

/**
 * template is read each time a row is bound, so a newly assigned Theme only shows on rows bound
 * afterwards, for example after notifyDataSetChanged.
 */
class NBClipTabAdapter(
    tabs: MutableList<Tab>, var template: Theme? = null
) : CommonAdapter<Tab>(tabs) {

    override fun obtainLayoutResourceID(viewType: Int): Int {
        return R.layout.nb_clip_recommend_tab_item_layout
    }

    override fun setUI(
        holder: ViewHelper, position: Int, data: Tab, payLoads: MutableList<Any>
    ) {
        runSafely {
            bindTab(holder, data, this, position)
        }
    }

    /**
     * Holds a single listener and is null until setOnTabClickListener is called; before that,
     * clicks still change the selection but nothing is notified.
     */
    private var listener: OnTabClickListener? = null

    companion object {
        /**
         * Lives in the companion, so it reaches the template and the private listener through the
         * adapter argument; position only decides the leading margin.
         */
        fun bindTab(
            holder: ViewHelper,
            tab: Tab,
            adapter: NBClipTabAdapter,
            position: Int
        ) {
            val tabName = holder.findView<TextView>(R.id.tab_name)
            tabName.text = tab.name

            //如果是选中的
            if (tab.current == 1) {
                tabName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                // A selected tab gets a 13 dp rounded background from hlFontColor at alpha factor
                // 0.06, and its text is hlFontColor itself; each falls back to the FF4500 resource
                // colors.
                val hlFontColor = adapter.template?.hlFontColor

                if (ColorUtils2.isColorString(hlFontColor)) {
                    setRoundedBackground(
                        tabName,
                        getColorWithAlpha(
                            hlFontColor,
                            0.06f,
                            ContextCompat.getColor(
                                AppContext.getContext(),
                                R.color.nb_theme_color_FF4500_6
                            )
                        ), ScreenUtil.toPixelsFromDp(tabName.context, 13f)
                    )
                    tabName.setTextColor(
                        ColorUtils2.parseColorOrDefault(
                            hlFontColor, ContextCompat.getColor(
                                tabName.context,
                                R.color.color_FF4500
                            )
                        )
                    )
                } else {
                    setRoundedBackground(
                        tabName,
                        ContextCompat.getColor(
                            tabName.context,
                            R.color.nb_theme_color_FF4500_6
                        ), ScreenUtil.toPixelsFromDp(tabName.context, 13f)
                    )
                    tabName.setTextColor(
                        ContextCompat.getColor(
                            tabName.context,
                            R.color.color_FF4500
                        )
                    )
                }
            } else {
                // An unselected tab uses defFontColor at factor 0.03 for the background and 0.60
                // for the text, so the text is a faded tint of the theme color.
                tabName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                val defFontColor = adapter.template?.defFontColor
                if (ColorUtils2.isColorString(defFontColor)) {
                    setRoundedBackground(
                        tabName,
                        getColorWithAlpha(
                            defFontColor,
                            0.03f,
                            ContextCompat.getColor(
                                AppContext.getContext(),
                                R.color.nb_theme_color_000000_3
                            )
                        ), ScreenUtil.toPixelsFromDp(tabName.context, 13f)
                    )
                    tabName.setTextColor(
                        getColorWithAlpha(
                            defFontColor, 0.60f, ContextCompat.getColor(
                                AppContext.getContext(),
                                R.color.mgtv_theme_color_000000_60
                            )
                        )
                    )
                } else {
                    setRoundedBackground(
                        tabName,
                        ContextCompat.getColor(
                            tabName.context,
                            R.color.nb_theme_color_000000_3
                        ),
                        ScreenUtil.toPixelsFromDp(tabName.context, 13f)
                    )
                    tabName.setTextColor(
                        ContextCompat.getColor(
                            tabName.context,
                            R.color.mgtv_theme_color_000000_60
                        )
                    )
                }

            }

            //第一个item的距离边界15
            tabName.layoutParams.let {
                // The cast throws if the parent gives the row view params that are not
                // MarginLayoutParams.
                it as ViewGroup.MarginLayoutParams
                // Rows other than the first are reset to 0, because a recycled view may still
                // carry the 15 dp margin it had at position 0.
                it.leftMargin =
                    if (position == 0) ScreenUtil.toPixelsFromDp(tabName.context, 15f) else 0
                // Reassigning layoutParams makes the view request a new layout, so the changed
                // margin takes effect.
                tabName.layoutParams = it
            }
            //设置点击事件
            ViewClickUtils.setThrottledClickListener(holder.view, 500) { handleTabClick(tab, adapter, it) }
        }

        /**
         * Triggered by the throttled click on the whole row view (holder.view), not only on the
         * text.
         */
        private fun handleTabClick(tab: Tab, adapter: NBClipTabAdapter, view: View) {
            // Tapping the tab that is already selected does nothing: there is no rebind and no
            // callback.
            if (tab.current == 1) {
                return
            }
            // Clearing every tab first leaves exactly one tab with current == 1, even if the data
            // arrived with several marked.
            adapter.data.forEach {
                it.current = 0
            }
            tab.current = 1
            // A full rebind is needed because both the old tab and the new tab change style.
            adapter.notifyDataSetChanged()
            // Called after the data is updated, so the listener sees the new selection in the
            // list.
            adapter.listener?.onTabSelected(tab)
        }
    }

    fun setOnTabClickListener(listener: OnTabClickListener) {
        this.listener = listener
    }

    interface OnTabClickListener {
        fun onTabSelected(tab: Tab)
    }
}
