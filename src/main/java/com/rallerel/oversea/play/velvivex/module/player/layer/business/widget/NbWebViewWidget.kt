/*
 * Hosts an XWebViewFragment inside an NBFragmentView overlay on the player layer. updateData
 * stores a PlayerViewState, which supplies the URL through sourceId, the FragmentManager, optional
 * fragment arguments and two display flags. openUI adds the overlay at full size and picks a mode
 * from those flags: shown with the page loaded, or loaded but kept invisible until showUI. The
 * cancel button and the page's own close request both ask the host to close by key and notify the
 * CloseListener. closeUI hides the overlay, removes the fragment, detaches the view and drops the
 * host, listener and context.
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
import com.rallerel.imgo.base.RootActivity
import com.rallerel.oversea.lansaza.utils.ViewUtils
import com.rallerel.oversea.xweb.XWebViewFragment
import extensions.onSingleClick
import app.ads.PlayerControlHost
import app.nbplayer.PlayerViewState
import app.util7.Logger2
import app.util7.ScreenUtil
import app.webview2.WebViewCallbackAdapter

class NbWebViewWidget(private var layerController: PlayerControlHost?) : PlayerWidget {
    private var webFragment: XWebViewFragment? = null
    private var container: ViewGroup? = null

    private var fragmentView: NBFragmentView? = null
    private var widgetData: PlayerViewState? = null
    private var context: Context? = null
    /**
     * Lets the layer that opened this widget react when the user closes it from the cancel button
     * or from inside the page.
     */
    private var closeListener: CloseListener? = null
    private val logTag = "NBWebViewFragmentImpl"

    private fun getFragmentManager(): FragmentManager? {
        return widgetData?.fragmentManager
    }

    /**
     * Used only when the state has no extras. It loads sourceId in a transparent half-height page
     * with the title bar hidden and no page-view report.
     */
    private fun buildArguments(): Bundle {
        return Bundle().apply {
            putBoolean("webview_send_pv", false)
            putString("url", widgetData?.sourceId)
            putBoolean("port_land_auto_resize", true)
            putBoolean("webview_transparent", true) // 是否「透明」
            putBoolean("isad", false)
            putBoolean("force_hide_titlebar", true)// 隐藏标题
            putBoolean("half_webfragment", true)
        }
    }

    /**
     * Fragment transactions are skipped once the hosting activity is finishing or destroyed, and
     * also when openUI never stored a context.
     */
    private fun isHostInvalid(): Boolean {
        return context == null || (context as RootActivity).isFinishing || (context as RootActivity).isDestroyed
    }

    override fun closeUI() {
        releaseResources()
    }

    /**
     * webFragment is cleared only when a FragmentManager was available to start the removal.
     */
    fun removeWebFragment() {
        if (isHostInvalid()) return

        webFragment?.let { fragment ->
            getFragmentManager()?.beginTransaction()?.run {
                remove(fragment)
                commitAllowingStateLoss()
                webFragment = null
            }
        }
    }

    /**
     * After this runs, later close or showUI calls still touch the view, but they no longer reach
     * the host or listener.
     */
    fun releaseResources() {
        setRootVisibility(View.GONE)
        removeWebFragment()
        ViewUtils.removeViewIfPresent(container,fragmentView)
        layerController = null
        closeListener = null
        context = null
    }

    override fun getName(): String {
        return getKey()
    }

    fun showUI() {
        setRootVisibility(View.VISIBLE)
    }

    fun showWithFragment() {
        setRootVisibility(View.VISIBLE)
        addWebFragment()
    }

    /**
     * INVISIBLE keeps the overlay in the layout so the page can load and lay out while it stays
     * hidden.
     */
    fun showFragmentIfUrl() {
        if (TextUtils.isEmpty(widgetData?.sourceId)) return
        addWebFragment()
        setRootVisibility(View.INVISIBLE)
    }

    interface CloseListener {
        fun close()
    }

    fun setCloseListener(listener: CloseListener) {
        this.closeListener = listener
    }

    /**
     * Replaces the container's content with a new fragment and adds it to the back stack. If the
     * container view has no id yet, the transaction is committed with no replace.
     */
    fun addWebFragment() {
        if (isHostInvalid()) return

        val fragmentManager = getFragmentManager()
        val transaction = fragmentManager?.beginTransaction()
        val args = widgetData?.extras ?: buildArguments()
        val containerId = fragmentView?.binding?.fragmentContainer?.id
        val newFragment = XWebViewFragment().apply {
            // The fragment is recorded before the commit so that removeWebFragment can find it
            // even if the page never loads.
            webFragment = this
            arguments = args
        }
        containerId?.let {
            transaction?.replace(it, newFragment)
        }
        transaction?.addToBackStack(null)
        transaction?.commitAllowingStateLoss()
        // Runs the commit at once instead of leaving it queued on the main thread, before the
        // close callback is attached.
        getFragmentManager()?.executePendingTransactions()
        webFragment?.setH5Callback(object : WebViewCallbackAdapter(){
            override fun onCloseH5() {
                layerController?.closeByName(getKey())
                closeListener?.close()
            }
        })
    }

    // Places the web container above a bottom margin of 20dp; a height of -1 fills the whole layer.
    fun adjustTopMargin(layerRect: IntArray?) {
        if (layerRect == null || layerRect.size < 2) return

        val params = fragmentView?.binding?.fragmentContainer?.layoutParams as? ConstraintLayout.LayoutParams
            ?: return

        val floatHeight = fragmentView?.binding?.root?.height
        // A root that has not been laid out yet has height 0, so the margin is left unchanged
        // until a later call.
        if (floatHeight == 0) return

        // Example: root height 2000px, with a content height of 300dp converting to 900px and 20dp
        // converting to 60px, gives a top margin of 2000 - 900 - 60 = 1040px. Zero or other
        // negative heights reset the margin to 0.
        val topMargin = when {
            layerRect[1] != -1 && layerRect[1] > 0 -> {
                val contentHeight = ScreenUtil.toPixelsFromDp(context, layerRect[1].toFloat())
                val bottomMargin = ScreenUtil.toPixelsFromDp(context, 20f)
                Logger2.info(logTag, "floatHeight: $floatHeight")
                Logger2.info(logTag, "contentHeight: $contentHeight")
                Logger2.info(logTag, "bottomMargin: $bottomMargin")
                // A root view or binding that is missing gives a margin of 0.
                if (floatHeight != null) floatHeight - contentHeight - bottomMargin else 0
            }

            layerRect[1] == -1 -> {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                0
            }

            else -> 0
        }
        Logger2.info(logTag, "topMargin: $topMargin")
        params.topMargin = topMargin
        fragmentView?.binding?.fragmentContainer?.layoutParams = params
    }

    override fun openUI(context: Context, container: ViewGroup) {
        // Without a URL nothing is added, so the show and adjust calls that follow find no view.
        if (TextUtils.isEmpty(widgetData?.sourceId)) return
        if (fragmentView == null) {
            fragmentView = NBFragmentView(context)
        }
        this.context = context
        this.container = container
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The view is added on every call. openUI runs only after closeUI has detached it from its
        // container.
        container.addView(fragmentView, params)
        // controlsShown takes precedence over adEnabled. If neither is true, no fragment is added.
        when {
            widgetData?.controlsShown == true -> showWithFragment()
            widgetData?.adEnabled == true -> showFragmentIfUrl()
        }
        // Clicking cancel closes the widget the same way the page's onCloseH5 callback does.
        fragmentView?.binding?.cancel?.onSingleClick {
            layerController?.closeByName(getKey())
            // 通知上一层layer 更改操作
            closeListener?.close()
        }
    }

    companion object {
        fun getKey(): String {
            return "webview"
        }
    }

    fun setRootVisibility(visibility: Int) {
        fragmentView?.binding?.root?.visibility = visibility
    }

    /**
     * Other data types are ignored and the previous state is kept.
     */
    override fun updateData(data: Any?) {
        if (data is PlayerViewState) {
            widgetData = data
        }
    }
}
