/*
 * Binds each SettingItemInfo to a grid cell with one image view and one text view, all built from
 * a single layout. Items of the remote type take their picture and title from their attached
 * resource. All other items use their local image id and label, and the text is colored by the
 * selected flag. Dimming is applied after either branch, so it covers every item type.
 */
package com.rallerel.oversea.play.velvivex.module.danmu.widget

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.model2.CommonResource
import app.AppContext
import app.extensions.loadImageUrl
import com.rallerel.imgo.widget.CommonViewHolder
import com.rallerel.oversea.play.velvivex.module.danmu.SettingItemInfo
import com.cyvenor.aop.RunCatching
import com.cyvenor.widget.BaseListAdapter
import res.R

class SettingPanelGridAdapter(list: MutableList<SettingItemInfo>) :
        BaseListAdapter<SettingItemInfo>(list) {

    override fun setUI(holder: CommonViewHolder?, itemPosition: Int, data: SettingItemInfo, payLoads: MutableList<Any>) {
        // For remote items, label, imageResource and selected are not read; only content supplies
        // what is shown.
        if (data.type == SettingItemInfo.TYPE_REMOTE) {
            setResource(holder, data)
        } else {
            (holder?.getView(R.id.img) as ImageView?)?.setImageResource(data.imageResource)
            (holder?.getView(R.id.text) as TextView?)?.let {
                it.text = data.label
                if (data.selected) {
                    it.setTextColor(ContextCompat.getColor(AppContext.get(), R.color.color_FF4500))
                } else {
                    it.setTextColor(ContextCompat.getColor(AppContext.get(), R.color.color_FFFFFF))
                }
            }
        }

        // The alpha is set in both cases, so a cell that was once dimmed is restored to opaque
        // when it is bound to an undimmed item.
        holder?.itemView?.alpha = if (data.dimState == -1) 0.3f else 1.0f
    }

    override fun obtainLayoutResourceID(viewType: Int): Int {
        return R.layout.nb_layout_setting_panel_item
    }

    @RunCatching
    private fun setResource(holder: CommonViewHolder?, data: SettingItemInfo) {
        // With no content, nothing in the cell is set for a remote item.
        val resourceBean: CommonResource = data.content ?: return
        // A null or empty URL, or an empty title below, leaves that view as it is rather than
        // clearing it.
        if (!TextUtils.isEmpty(resourceBean.resourceUrl)) {
            (holder?.getView(R.id.img) as ImageView?)?.let {
                it.loadImageUrl(resourceBean.resourceUrl) {
                    setPlaceholder(3)
                }
            }
        }
        if (!TextUtils.isEmpty(resourceBean.resourceTitle)) {
            (holder?.getView(R.id.text) as TextView?)?.text = resourceBean.resourceTitle
        }
    }

}
