/*
 * Hosts a subtitle view as a player widget: openUI finds the activity-scoped PlayerViewModel and,
 * if found, adds a full-size NBSubtitleView to the container, which closeUI later removes using
 * the stored container and view. The view's hide callback asks the host to close this widget by
 * the tag getName also returns.
 */
package com.rallerel.oversea.play.velvivex.module.subtitle

import android.content.Context
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import com.rallerel.oversea.architecture.ui.scope.ViewModelProviderHolder
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.PlayerWidget
import app.player.viewmodel.PlayerViewModel
import com.rallerel.oversea.lansaza.utils.ViewUtils
import app.ads.PlayerControlHost

class SubtitleLayer(private val outListener: PlayerControlHost) : PlayerWidget {

    private var subtitleView: NBSubtitleView? = null
    private var container: ViewGroup? = null

    companion object {
        private val TAG = SubtitleLayer::class.java.simpleName

        fun getTag(): String {
            return TAG
        }
    }

    fun getOutListener(): PlayerControlHost {
        return outListener
    }

    override fun updateData(data: Any?) {

    }

    override fun closeUI() {
        ViewUtils.removeViewIfPresent(container, subtitleView)
    }

    override fun openUI(context: Context, container: ViewGroup) {
        this.container = container
        // Only a ComponentActivity context yields a view model; any other context leaves viewModel
        // null and nothing is added.
        val viewModel = (context as? ComponentActivity)?.let {
            ViewModelProviderHolder().getActivityViewModel(it, PlayerViewModel::class.java)
        }
        if (viewModel != null) {
            subtitleView = NBSubtitleView(context,subtitleCallback,true,viewModel )
            ViewUtils.addFullView(container, subtitleView)
        }
    }

    /**
     * Ignores isHorizontal; closing by getTag() matches getName(), so the host can find this
     * widget.
     */
    private val subtitleCallback = object : NBSubtitleView.FloatViewCallback {
        override fun hideFloatView(isHorizontal: Boolean) {
            outListener.closeByName(getTag())
        }

    }

    override fun getName(): String =getTag()

}
