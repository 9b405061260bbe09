/*
 * Hosts a device-list panel fragment inside a newly inflated layout for the player. updateData
 * must come first with a CastPanelHolder, because openUI attaches the panel only when both the
 * fragment and its FragmentManager are stored. closeUI reverses the work, removing the fragment
 * first and then the inflated view.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.nbplayer.CastPanelHolder
import res.R
import com.rallerel.oversea.lansaza.cling.cast.widget.DeviceListHorizontalPanel
import com.rallerel.oversea.lansaza.utils.ViewUtils

class NBDlnaViewImpl : PlayerWidget {

    companion object{
        const val NAME = "NBDlnaViewImpl"
    }

    private var inflatedView: View? = null
    private var panel: DeviceListHorizontalPanel? = null
    private var fragmentManager: FragmentManager? = null
    private var parentContainer: ViewGroup? = null

    override fun getName(): String {
        return NAME
    }

    override fun updateData(data: Any?) {
        // Data of any other type is ignored and the previously stored panel and manager stay in
        // place.
        val holder = data as? CastPanelHolder
        holder?.let {
            panel = it.panel
            fragmentManager = it.fragmentManager
        }
    }

    override fun openUI(context: Context, container: ViewGroup) {
        // Inflated without attaching and then added by hand, so inflatedView holds the layout root
        // that closeUI removes; each open inflates a new copy.
        inflatedView = LayoutInflater.from(context).inflate(R.layout.layout_nb_dlna_fragment, container, false).also { container.addView(it) }
        parentContainer = container
        if (null != fragmentManager && null != panel) {
            // Committed now, so the panel goes into dlna_container_root of the layout just added;
            // state loss is allowed so the commit still runs after the host's state is saved.
            fragmentManager?.beginTransaction()
                ?.replace(R.id.dlna_container_root, panel!!)
                ?.commitNowAllowingStateLoss()
        }
    }

    override fun closeUI() {
        if (null != fragmentManager && null != panel) {
            fragmentManager?.beginTransaction()
                ?.remove(panel!!)
                ?.commitNowAllowingStateLoss()
        }
        ViewUtils.removeViewIfPresent(parentContainer, inflatedView)
    }

}
