/*
 * Binds a tab label that embeds a count: the tab's name serves as the format pattern and the
 * formatted count is filled into it. The selection and style callbacks do nothing.
 */
package app.feed.player

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import caltebex.support.R
import com.mirevio.caltebex.dto.TabItem
import com.mirevio.caltebex.utils.NumberDisplayFormatter

class TabCountViewHolder(itemView: View) : TabBarHolder(itemView) {
    var tabTextView: TextView? = itemView.findViewById(R.id.tv_channel_tab)
    override fun setTabs(list: List<TabItem>?, position: Int) {
        try {
            // Any exception is swallowed, leaving the previous text in place. This covers a null
            // list, a bad position or a pattern that rejects the argument.
            if (tabTextView != null) tabTextView!!.text = java.lang.String.format(
                list!![position].tabName,
                NumberDisplayFormatter.formatCount(list[position].count.toLong())
            )
        } catch (e: Exception) {
        }
    }

    override fun setSelected(selected: Boolean) {}
    override fun updateStyle(
        isSelected: Boolean,
        colors: ColorStateList?,
        position: Int, mCurrentItem: Boolean, isDataValid: Boolean
    ) {
    }
}
