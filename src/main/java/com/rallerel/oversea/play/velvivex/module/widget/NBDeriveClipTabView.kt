/*
 * A tab selector that shows the selected tab's name in a title view and opens a picker dialog of
 * all tabs when the title is tapped. setData replaces the tab list and recomputes the selection
 * from the tab whose current is 1. The picker only works after setOnItemClickListener has attached
 * the tap handler. Picking a tab marks it current, updates selectedIndex and forwards the index to
 * the listener. While the picker is open, the shadow view is visible and the arrow points up.
 */
package com.rallerel.oversea.play.velvivex.module.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.extensions.runSafely
import res.R
import com.rallerel.imgo.util.DialogUtils
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.playinfo.widget.NBDeriveClipPickerView
import com.cyvenor.aop.RunCatching
import com.cyvenor.mgfp.beacon.BeaconSender
import com.cyvenor.widget.CommonAdapter
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages

class NBDeriveClipTabView : ConstraintLayout {

    /**
     * Index into items of the selected tab. It is 0 when no tab is marked current.
     */
    private var selectedIndex = 0
    private var pickerView: NBDeriveClipPickerView? = null

    private var shadowView: View? = null

    /**
     * The list is owned here, but the Tab objects are shared and their current and selected flags
     * are changed in place.
     */
    private val items = ArrayList<PlayInfoData.Template.Module.Medias.Tab>()
    private var beacon: BeaconSender<PlayerMessages>? = null
    private var template: PlayInfoData.Template.Theme? = null

    private var moreTitle: TextView? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    init {
        inflate(context, R.layout.layout_derive_clip_tab_rv, this)
        moreTitle = findViewById(R.id.clip_derive_more_title)
    }

    /**
     * Items must not be empty. When no tab has current == 1, selectedIndex falls back to the first
     * tab.
     */
    fun getCurrentItem(): PlayInfoData.Template.Module.Medias.Tab =
        items[selectedIndex]

    fun getData(): List<PlayInfoData.Template.Module.Medias.Tab> = items

    @RunCatching
    @SuppressLint("NotifyDataSetChanged")
    private fun onTabItemClick(
        data: PlayInfoData.Template.Module.Medias.Tab,
        listener: CommonAdapter.OnItemClickListener
    ) {
        // Flags on every tab are cleared first, so only the picked tab ends up marked.
        for (it in items) {
            it.current = 0
            it.selected = false
        }
        data.current = 1
        data.selected = true
        // indexOf finds the first element equal to data, so the picked item must be one of items.
        selectedIndex = items.indexOf(data)
        // The listener gets the title view and the new index.
        listener.onItemClick(moreTitle, selectedIndex)
    }

    @RunCatching
    private fun setArrow(isUp: Boolean) {
        // The arrow points up while the picker is open and goes back down in onDismissed.
        val icon = ContextCompat.getDrawable(
            context,
            if (isUp) R.drawable.nb_float_vod_arrow_up
            else R.drawable.nb_float_vod_arrow_down
        )
        moreTitle?.setCompoundDrawablesWithIntrinsicBounds(
            null, null, icon, null
        )
    }

    @RunCatching
    private fun setTabCurrentSelect() {
        // With no items, selectedIndex and the title keep their previous values.
        if (items.isEmpty()) return
        selectedIndex = 0
        moreTitle?.text = items[0].name
        // Example: tabs with current 0,1,0 give selectedIndex 1 and tab 1's title. The loop then
        // stops, so tab 2's selected flag is left as it was.
        for ((i, it) in items.withIndex()) {
            it.selected = it.current == 1
            if (it.selected) {
                selectedIndex = i
                moreTitle?.text = it.name
                break
            }
        }
    }

    fun setOnItemClickListener(listener: CommonAdapter.OnItemClickListener) {
        moreTitle?.setOnClickListener { view ->
            if (items.isEmpty()) return@setOnClickListener
            setArrow(true)
            // Any earlier picker is dismissed before a new one is built, so only one is shown at a
            // time.
            DialogUtils.dismissDialog(pickerView)
            // Each tap builds a fresh picker from the current items and template.
            pickerView = NBDeriveClipPickerView(context, items, template).also {
                it.setListener(object : NBDeriveClipPickerView.PickerListener {
                    override fun onShown() {
                        shadowView?.visibility = View.VISIBLE
                    }

                    override fun onDismissed() {
                        shadowView?.visibility = View.GONE
                        setArrow(false)
                    }

                    override fun onSelected(item: PlayInfoData.Template.Module.Medias.Tab) {
                        runSafely {
                            moreTitle?.text = item.name
                            onTabItemClick(item, listener)
                        }
                    }
                })
            }
            pickerView?.show()
        }
    }

    fun setShadowView(nbContentRvShadow: View) {
        shadowView = nbContentRvShadow
    }

    fun dismissPicker() {
        pickerView?.dismiss()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(
        beacon: BeaconSender<PlayerMessages>?,
        list: List<PlayInfoData.Template.Module.Medias.Tab>?,
        template: PlayInfoData.Template.Theme?
    ) {
        this.beacon = beacon
        this.template = template
        items.clear()
        // A null or empty list leaves items empty after the clear.
        list?.takeIf { it.isNotEmpty() }?.let {
            items.addAll(it)
        }
        // The selection is recomputed from the new list's current flags each time data is set.
        setTabCurrentSelect()
    }

}
