/*
 * Plays a double-tap seek animation as a player widget. updateData keeps the tap data, and openUI
 * attaches a reused seek view and runs the animation at that position. The view's dismiss value is
 * passed back to the host's tapCount.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget

import android.content.Context
import android.view.ViewGroup
import app.ads.PlayerControlHost
import app.nbplayer.DoubleTapSeekData
import com.rallerel.oversea.lansaza.utils.ViewUtils
import com.cyvenor.aop.RunCatching

class NBDoubleTapSeekViewImpl(private var host: PlayerControlHost?)
    : PlayerWidget {

    companion object {
        fun name(): String {
            return "doubleTapSeek"
        }
    }

    var seekData: DoubleTapSeekData? = null
    var seekView: NBDoubleTapSeekView? = null
    var container: ViewGroup? = null

    override fun getName(): String {
        return name()
    }

    @RunCatching
    override fun updateData(data: Any?) {
        if (data is DoubleTapSeekData) {
            this.seekData = data
        }
    }

    @RunCatching
    override fun openUI(context: Context, container: ViewGroup) {
        // The view is created once and reused, and its dismiss listener is set again on each open.
        if (seekView == null) {
            seekView = NBDoubleTapSeekView(context)
        }

        seekView?.let {
            ViewUtils.addFullView(container, it)
            this.container = container
            it.setDismissListener { seek->
                host?.tapCount(seek)
            }
        }

        // Without data from updateData, the view is attached but no animation runs.
        if (seekData != null && seekView != null) {
            seekView?.doubleTapAction(seekData!!.xPosition, seekData!!.yPosition, seekData!!.isFullscreenMode, seekData!!.tabCountValue)
        }
    }

    @RunCatching
    override fun closeUI() {
        // The view is detached but kept in seekView for the next open.
        seekView?.let {
            ViewUtils.removeViewIfPresent(container, seekView)
        }
    }
}
