/*
 * Hosts the download list as a player widget by adding a full-size download view to the container.
 * When download data is present, it places a portrait or fullscreen list fragment into that view,
 * using the fragment manager carried in the data. The fragment's arguments come from the same
 * data, and its remover, like the cancel button, closes the widget through host.closeByName.
 * Closing hides the root, removes the fragment, detaches the view and drops host and context, so
 * isHostGone returns true afterwards.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import app.ads.PlayerControlHost
import app.download2.DownloadInfo2
import app.extensions.runSafely
import extensions.singleClick
import com.rallerel.imgo.base.RootActivity
import com.rallerel.oversea.play.velvivex.module.widget.orientation.VideoOrientationContainer
import com.rallerel.oversea.play.vod.download.FullScreenDownloadListFragment
import com.rallerel.oversea.play.vod.download.PortraitDownloadListFragment
import com.rallerel.oversea.lansaza.utils.ViewUtils
import com.cyvenor.aop.RunCatching

class NBDownloadFragmentImpl(private var host: PlayerControlHost?)
    : PlayerWidget {
    companion object {
        fun name(): String {
            return "Download"
        }
    }

    private val tag: String = "NBDownloadFragmentImpl"

    /**
     * Supplies both the fragment manager and the argument values, and stays null until updateData
     * receives a DownloadInfo2.
     */
    private var downloadInfo: DownloadInfo2? = null
    private var downloadView: NBDownloadView? = null

    private var context: Context? = null
    private var container: ViewGroup? = null

    private var halfDownloadFragment: FullScreenDownloadListFragment?=null
    /**
     * Bundle keys that createBundle fills from downloadInfo.
     */
    val extraFromVod = "extra_from_vod"
    val extraPreData = "extra_pre_data"
    val extraType = "extra_type"
    val extraTypeDisplay = "extra_type_display"
    val extraVideoId = "extra_videoid"
    val extraClipId = "extra_clipId"
    val extraPlId = "extra_plId"
    val extraFstlvlId = "extra_fstlvlId"
    val extraPlayPriority = "extra_play_priority"


    override fun getName(): String {
        return name()
    }

    @RunCatching
    override fun updateData(data: Any?) {
        if (data is DownloadInfo2) {
            this.downloadInfo = data
        }
    }

    @RunCatching
    override fun openUI(context: Context, container: ViewGroup) {
        if (downloadView == null) {
            downloadView = NBDownloadView(context)
        }
        this.context = context
        this.container = container
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        container.addView(downloadView, lp)
        // Without download data, only the empty view and its cancel button are set up.
        if (downloadInfo != null) {
            openDownload()
        }

        downloadView?.binding?.cancel?.singleClick {
            host?.closeByName(name())
        }
    }

    override fun closeUI() {
        innerClose()
    }

    private fun fragmentManager(): FragmentManager? {
        return downloadInfo?.fragmentMgr
    }

    /**
     * Returns an empty bundle when downloadInfo is null.
     */
    fun createBundle(): Bundle {
        val bundle = Bundle()
        runSafely {
            downloadInfo?.let {
                bundle.putBoolean(extraFromVod, true)
                bundle.putInt(extraType, it.dataType)
                bundle.putInt(extraTypeDisplay, it.displayType)
                bundle.putString(extraVideoId, it.videoId)
                bundle.putString(extraClipId, it.clipId)
                bundle.putString(extraPlId, it.plId)
                bundle.putString(extraPlayPriority, it.playPriority)
                bundle.putString(extraFstlvlId, it.fstlvlId)
            }
        }
        return bundle
    }

    @RunCatching
    private fun openDownload() {
        updateRootVisibility(View.VISIBLE)
        showHalfDownload()
    }


    @RunCatching
    private fun showHalfDownload() {
        if (isHostGone()) return
        val bundle = createBundle()
        val fTransaction = fragmentManager()?.beginTransaction()
        // The portrait fragment is stored in a FullScreenDownloadListFragment field, so it is a
        // subtype of that class.
        if (VideoOrientationContainer.isPortrait()) {
            halfDownloadFragment = PortraitDownloadListFragment();
        } else {
            halfDownloadFragment =  FullScreenDownloadListFragment();
        }
        // Grid mode is on for displayType 1 or 3, while a displayType of 2, or no data, gives list
        // mode.
        halfDownloadFragment?.isNumGridMode = (downloadInfo?.displayType == 1 || downloadInfo?.displayType == 3)
        halfDownloadFragment?.fragmentRemover = FullScreenDownloadListFragment.FragmentRemover {
            host?.closeByName(name())
        }
        val viewId: Int? = downloadView?.binding?.webFragmentContainer?.id
        halfDownloadFragment?.let {
            it.arguments = bundle
            // With no container id, the transaction is still added to the back stack and committed
            // without a replace.
            if (viewId != null && fTransaction != null) {
                fTransaction.replace(viewId, it)
            }
            fTransaction?.addToBackStack(null)
            fTransaction?.commitAllowingStateLoss()
            // Runs the commit at once, so the fragment is attached before showHalfDownload
            // returns.
            fragmentManager()?.executePendingTransactions()
        }
    }


    @RunCatching
    private fun updateRootVisibility(visibility: Int) {
        downloadView?.binding?.root?.visibility = visibility
    }

    @RunCatching
    private fun hideHalfDownload() {
        // The fragment reference is cleared only when a fragment manager is available to remove
        // it.
        if (isHostGone()) return
        halfDownloadFragment?.let {
            fragmentManager()?.let { mgr ->
                val ft = mgr.beginTransaction()
                ft.remove(it)
                ft.commitAllowingStateLoss()
                halfDownloadFragment = null
            }
        }
    }


    @RunCatching
    private fun innerClose() {
        runSafely {
            // hideHalfDownload runs before context is cleared, because isHostGone treats a null
            // context as gone and would skip the removal.
            updateRootVisibility(View.GONE)

            hideHalfDownload()

            ViewUtils.removeViewIfPresent(container, downloadView)
            host = null
            context = null
        }
    }

    /**
     * Returns true when there is no context or the activity is finishing or destroyed, and a
     * non-null context must be a RootActivity for the casts to succeed.
     */
    private fun isHostGone(): Boolean {
        return context == null || (context as RootActivity).isFinishing || (context as RootActivity).isDestroyed
    }
}
