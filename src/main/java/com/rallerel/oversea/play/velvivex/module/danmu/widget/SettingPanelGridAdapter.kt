package com.rallerel.oversea.play.velvivex.module.danmu.widget

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.model2.CommonResource
import base.AppContext
import com.rallerel.imgo.widget.CommonViewHolder
import com.rallerel.oversea.play.velvivex.module.danmu.SettingItemInfo
import com.cyvenor.aop.RunCatching
import com.cyvenor.widget.DataListAdapter
import res.R
import util.ImageLoader

class SettingPanelGridAdapter(list: MutableList<SettingItemInfo>) :
        DataListAdapter<SettingItemInfo>(list) {

    override fun setUI(holder: CommonViewHolder?, itemPosition: Int, data: SettingItemInfo, payLoads: MutableList<Any>) {
        // Remote items take their image and title from content, not from imageResource and label.
        // The selected text colour is not applied to them.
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

        // Set for every item type, so a recycled view never keeps the alpha of its previous item.
        holder?.getRootView()?.alpha = if (data.dimState == -1) 0.3f else 1.0f
    }

    override fun obtainLayoutResourceID(viewType: Int): Int {
        return R.layout.nb_layout_setting_panel_item
    }

    @RunCatching
    private fun setResource(holder: CommonViewHolder?, data: SettingItemInfo) {
        // Null content leaves both views as they were.
        val resourceBean: CommonResource = data.content ?: return
        // An empty URL or title leaves that view unchanged.
        if (!TextUtils.isEmpty(resourceBean.releaseMaterialUrl)) {
            (holder?.getView(R.id.img) as ImageView?)?.let {
                ImageLoader.load(it, resourceBean.releaseMaterialUrl) {
                    setPlaceholder(3)
                }
            }
        }
        if (!TextUtils.isEmpty(resourceBean.releaseMaterialTitle)) {
            (holder?.getView(R.id.text) as TextView?)?.text = resourceBean.releaseMaterialTitle
        }
    }

}
