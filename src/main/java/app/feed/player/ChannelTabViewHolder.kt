/*
 * Binds one tab's label into a tab bar cell, showing the tab name at the given position, or "-"
 * when the list or name is null; the selection and style callbacks leave the view untouched.
 */
package app.feed.player

import android.content.res.ColorStateList
import android.util.Log
import android.view.View
import android.widget.TextView
import caltebex.support.R
import com.mirevio.caltebex.dto.TabItem

class ChannelTabViewHolder(itemView: View) : TabBarHolder(itemView) {
    var tabNameView: TextView? = itemView.findViewById(R.id.tv_channel_tab)


    override fun setTabs(list: List<TabItem>?, position: Int) {
        // The name looked up here is only logged; the view is set by repeating the same lookup
        // below.
        val tabName = list?.get(position)?.tabName ?: "-"
        Log.d("ChannelTabViewHolder", "tabName：$tabName")
        if (tabNameView != null) {
            tabNameView!!.text = list?.get(position)?.tabName ?: "-"
        }
    }

    override fun setSelected(selected: Boolean) {
    }

    override fun updateStyle(
        isSelected: Boolean,
        colors: ColorStateList?,
        position: Int, mCurrentItem: Boolean, isDataValid: Boolean
    ) {
    }
}
