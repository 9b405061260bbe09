/*
 * A player widget that, when opened, puts a full-size NBFragmentView into the given container and
 * wires its cancel button to ask the host to close the widget by its TAG name. openUI records the
 * context and container, returns early if the activity is gone, reuses one NBFragmentView across
 * openings and then calls showFragment. updateData keeps only PlayerViewState payloads, and
 * closeUI drops the context.
 */
package com.rallerel.oversea.play.velvivex.module.preshow

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.rallerel.imgo.base.RootActivity
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.NBFragmentView
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.PlayerWidget
import com.cyvenor.aop.RunCatching
import app.ads.PlayerControlHost
import extensions.setDebouncedClick
import app.log4.LogController
import app.nbplayer.PlayerViewState

class NBPreShowViewImpl(val hostManager: PlayerControlHost?): PlayerWidget {
    private var fragmentView: NBFragmentView? = null
    private var landWebFragment: NBPreShowLandWebFragment? = null
    private var context: Context? = null
    private var container: ViewGroup? = null
    var fragmentManager: FragmentManager? = null

    private var data: PlayerViewState? = null
    private var dataUpdated: Boolean = false
    private var currentHost: PlayerControlHost? = hostManager

    /**
     * A null context counts as gone; a non-null context is cast to RootActivity.
     */
    private val isActivityGone: Boolean
        get() = context == null || (context as RootActivity).isFinishing || (context as RootActivity).isDestroyed

    @RunCatching
    override fun openUI(context: Context, container: ViewGroup) {
        LogController.logInfo("00", "NBPreShowViewImpl", "openUI : $TAG")

        this.context = context
        this.container = container
        if (isActivityGone) {
            return
        }
        if (fragmentView == null) {
            fragmentView = NBFragmentView(context)
        }
        (fragmentView?.parent as? ViewGroup)?.removeView(fragmentView)
        container.addView(fragmentView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        fragmentView?.binding?.cancel?.let {
            it.setDebouncedClick { onCloseClick() }
        }
        showFragment()
    }

    @RunCatching
    private fun showFragment() {
    }

    override fun getName(): String {
        return TAG
    }

    /**
     * Other payload types are ignored, leaving the last stored state in place.
     */
    override fun updateData(data: Any?) {
        if (data is PlayerViewState) {
            this.data = data
        }
    }

    @RunCatching
    override fun closeUI() {
        landWebFragment = null
        // With the context cleared, isActivityGone reads true until openUI sets it again.
        context = null
    }

    private fun onCloseClick() {
        currentHost?.closeByName(TAG)
    }

    companion object {
        const val TAG = "PreShow"
    }
}
