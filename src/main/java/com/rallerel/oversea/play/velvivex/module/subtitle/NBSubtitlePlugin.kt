/*
 * Adds a subtitle view on top of the player and removes it again. openUI gets the activity's
 * PlayerViewModel, builds the view with it, passes in the video id when play info is already
 * loaded, and adds the view full size to the given container. closeUI takes that view back out of
 * the stored container. When the view asks to hide, the callback asks the host to close the widget
 * named TAG, which is also the name getName reports.
 */
package com.rallerel.oversea.play.velvivex.module.subtitle

import android.content.Context
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import app.ads.PlayerControlHost
import app.player.viewmodel.PlayerViewModel
import com.rallerel.oversea.architecture.ui.scope.ViewModelProviderHolder
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.PlayerWidget
import com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel.NBInfoShareViewModel
import com.rallerel.oversea.lansaza.utils.ViewUtils

class NBSubtitlePlugin(val outListener: PlayerControlHost) : PlayerWidget {

    companion object {
        val TAG = NBSubtitlePlugin::class.java.simpleName
    }

    private var container: ViewGroup? = null
    private var subtitleView: NBSubtitleView? = null

    override fun closeUI() {
        ViewUtils.removeViewIfPresent(container, subtitleView)
    }

    override fun getName(): String = TAG

    override fun openUI(context: Context, container: ViewGroup) {
        // The container is stored before the early return below, so it is set even when no
        // subtitle view is created.
        this.container = container
        // If the context is not a ComponentActivity, openUI returns here, before any view exists.
        val viewModel =
            (context as? ComponentActivity)?.let {
                ViewModelProviderHolder()
                    .getActivityViewModel(it, PlayerViewModel::class.java)
            } ?: return

        subtitleView = NBSubtitleView(
            context, subtitleCallback, true, viewModel
        )
        // 设置视频ID
        val videoId = ViewModelProviderHolder()
            .getActivityViewModel(context as ComponentActivity, NBInfoShareViewModel::class.java)
            .playInfoLive
            .value
            ?.data
            ?.info
            ?.video
            ?.videoIdText
        // The video id is set only when the page's info view model has its play info loaded.
        // Otherwise the view never receives one.
        if (videoId != null) {
            subtitleView?.setVideoId(videoId)
        }
        // The view is added only after the video id step, so it is attached with its id already
        // set when one was available.
        ViewUtils.addFullView(container, subtitleView)
    }

    override fun updateData(o: Any?) {
    }

    private val subtitleCallback = object : NBSubtitleView.FloatViewCallback {
        override fun hideFloatView(always: Boolean) {
            // The always flag is ignored, and the host closes this widget by the same TAG that
            // getName returns.
            outListener.closeByName(TAG)
        }
    }
}
