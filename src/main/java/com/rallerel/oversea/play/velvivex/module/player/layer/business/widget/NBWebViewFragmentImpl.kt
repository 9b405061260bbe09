/*
 * Hosts an XWebViewFragment inside an NBFragmentView overlay on the player, configured by a
 * PreShowState passed in through updateData. openUI adds the overlay to the container and,
 * depending on the config, either shows it and loads the page at once or loads the page while
 * hidden so showView can reveal it later. Fragment transactions use the config's fragment manager
 * and are skipped once the activity is finishing or destroyed. Both the cancel button and the
 * page's close request ask the host to close this widget by name and then notify the
 * CloseListener, and destroyView removes the fragment and the overlay and clears the references.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import app.ads.PlayerControlHost
import app.tornedex.PreShowState
import app.device.Logger
import app.device.ScreenUtils
import com.rallerel.imgo.base.RootActivity
import com.rallerel.oversea.play.velvivex.module.interactive.H5WebViewClient
import com.rallerel.oversea.lansaza.utils.ViewUtils
import com.rallerel.oversea.xweb.XWebViewFragment
import extensions.setDebouncedClick

class NBWebViewFragmentImpl(private var host: PlayerControlHost?) : PlayerWidget {
    override fun getName(): String = viewName
    private var fragmentView: NBFragmentView? = null
    private var config: PreShowState? = null
    private val fragmentManager: FragmentManager?
        get() = config?.fragmentManager
    private var webFragment: XWebViewFragment? = null
    private var container: ViewGroup? = null
    private var context: Context? = null
    private val TAG = "NBWebViewFragmentImpl"

    /**
     * A missing context counts as gone; the cast assumes the context is a RootActivity.
     */
    private fun isActivityGone() = context?.let { act ->
        (act as RootActivity).isFinishing || act.isDestroyed
    } ?: true

    override fun closeUI() = destroyView()

    /**
     * The fragment reference is cleared only after a removal is committed, so it is kept when
     * there is no fragment manager.
     */
    fun removeWebFragment() {
        if (isActivityGone()) return
        webFragment?.let { fragment ->
            fragmentManager?.let { manager ->
                manager.beginTransaction().run {
                    remove(fragment)
                    commitAllowingStateLoss()
                }
                webFragment = null
            }
        }
    }

    /**
     * The fragment is removed while context is still set, because isActivityGone reports true once
     * context is null and the removal would then be skipped.
     */
    fun destroyView() {
        setVisibility(View.GONE)
        removeWebFragment()
        ViewUtils.removeViewIfPresent(container, fragmentView)
        host = null
        listener = null
        context = null
    }

    fun showView() {
        setVisibility(View.VISIBLE)
    }

    fun showAndLoad() {
        setVisibility(View.VISIBLE)
        loadWebFragment()
    }

    /**
     * INVISIBLE keeps the overlay in layout while the page loads, and showView can reveal it later
     * without loading again.
     */
    fun showLoadingView() {
        if (TextUtils.isEmpty(config?.sourceKey)) return
        loadWebFragment()
        setVisibility(View.INVISIBLE)
    }

    /**
     * Used only when the config has no bundle of its own; the page url comes from sourceKey.
     */
    private fun createArguments(): Bundle {
        val bundle = Bundle()
        bundle.putBoolean("webview_send_pv", false)
        bundle.putString("url", config?.sourceKey)
        bundle.putBoolean("port_land_auto_resize", true)
        bundle.putBoolean("webview_transparent", true)
        bundle.putBoolean("isad", false)
        bundle.putBoolean("force_hide_titlebar", true)
        bundle.putBoolean("half_webfragment", true)
        return bundle
    }

    private var listener: CloseListener? = null

    interface CloseListener {
        fun close()
    }

    fun setListener(l: CloseListener) {
        listener = l
    }

    /**
     * Each call creates a new fragment that replaces the one in the container and adds a
     * back-stack entry.
     */
    private fun loadWebFragment() {
        if (isActivityGone()) return
        val manager: FragmentManager? = fragmentManager
        val transaction = if (manager != null) manager.beginTransaction() else null
        val bundle: Bundle? = config?.bundle ?: createArguments()
        // Null if openUI has not created the overlay, and then no replace is queued.
        val containerId = fragmentView?.binding?.fragmentContainer?.id
        val fragment = XWebViewFragment().also {
            webFragment = it
        }.apply {
            arguments = bundle
        }
        containerId?.let { id ->
            transaction?.replace(id, fragment)
        }
        transaction?.addToBackStack(null)
        transaction?.commitAllowingStateLoss()
        // Runs the commit at once, so the fragment is attached before the H5 callback is set on
        // it.
        fragmentManager?.executePendingTransactions()
        webFragment?.setH5Callback(object : H5WebViewClient() {
            override fun onCloseH5() {
                host?.closeByName(viewName)
                listener?.close()
            }
        })
    }

    // cos[1] is the content height in dp; -1 stretches the container to full height
    fun adjustLayout(cos: IntArray?) {
        // Only cos[1] is read, but at least two entries are required.
        if ((cos == null) || cos.size < 2) {
            return
        }
        val params = (fragmentView?.binding?.fragmentContainer?.layoutParams as? ConstraintLayout.LayoutParams) ?: return
        val floatHeight = fragmentView?.binding?.root?.height
        // A root height of 0 means the overlay has not been laid out yet, so the margins are left
        // as they are.
        if (floatHeight != null && floatHeight == 0) {
            return
        }
        var topMargin = 0
        // Example: root height 1000 px, cos[1] = 300 at density 2 gives 600 px of content and a 40
        // px bottom margin, so topMargin = 360; 0 or other negative values give topMargin 0 and
        // keep the current height.
        if (cos[1] != -1 && cos[1] > 0) {
            val contentHeight = ScreenUtils.dipToPx(context, cos[1].toFloat())
            val bottomMargin = ScreenUtils.dipToPx(context, 20.toFloat())
            Logger.log(TAG, "floatHeight: $floatHeight")
            Logger.log(TAG, "contentHeight: $contentHeight")
            Logger.log(TAG, "bottomMargin: $bottomMargin")
            floatHeight?.let { topMargin = it - contentHeight - bottomMargin }
        } else if (cos[1] == -1) {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        Logger.log(TAG, "topMargin: $topMargin")
        params.topMargin = topMargin
        fragmentView?.binding?.fragmentContainer?.layoutParams = params
    }

    fun setVisibility(visibility: Int) {
        fragmentView?.binding?.root?.visibility = visibility
    }

    override fun openUI(context: Context, container: ViewGroup) {
        // Nothing opens without a sourceKey, and an existing overlay is reused instead of being
        // created again.
        if (TextUtils.isEmpty(config?.sourceKey)) return
        if (fragmentView == null) {
            fragmentView = NBFragmentView(context)
        }
        this.context = context
        this.container = container
        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        fragmentView?.let { container.addView(it, lp) }
        config?.let {
            // isControlsEnabled wins over isAdShown; when neither is set, the overlay is added but
            // no page is loaded.
            when  {
                it.isControlsEnabled -> showAndLoad()
                it.isAdShown -> showLoadingView()
            }
        }
        // Closes the same way as the page's own close request: first through the host, then
        // through the listener.
        fragmentView?.binding?.cancel?.setDebouncedClick {
            host?.closeByName(viewName)
            listener?.close()
        }
    }

    override fun updateData(data: Any?) {
        // Only a PreShowState replaces the config; any other value is ignored.
        if (data is PreShowState) config = data
    }

    companion object {
        val viewName = "webview"
    }
}
