/*
 * Shows an NBCastNoWifiTipView over a container the host supplies and takes it out again on close.
 * The tip view is built once and reused on later opens. openUI stores the container so closeUI
 * knows where to remove the view from; closeUI before any openUI does nothing. The tip's cancel
 * button asks the host to close this widget by the same string getName returns.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import extensions.catchCall
import extensions.clickWithTrigger
import app.ads.PlayerControlHost
import com.rallerel.oversea.lansaza.utils.ViewUtils

class NBCastNoWifiTipImpl(val host: PlayerControlHost?) : PlayerWidget {

    companion object{
        fun widgetName() = "NBCastNoWifiTipImpl"
    }

    private var tipView: NBCastNoWifiTipView? = null
    private var parentContainer: ViewGroup? = null

    override fun getName(): String {
        return widgetName()
    }

    override fun updateData(data: Any?) {}

    override fun openUI(context: Context, container: ViewGroup) {
        catchCall {
            if (null == tipView) {
                tipView = NBCastNoWifiTipView(context)
            }
            tipView?.binding?.cancel?.clickWithTrigger {
                host?.closeByName(widgetName())
            }
            parentContainer = container
            // MATCH_PARENT in both directions, so the tip covers the whole container.
            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            container.addView(tipView, params)
        }
    }

    override fun closeUI() {
        catchCall {
            parentContainer?.let {
                tipView?.let { tip ->
                    ViewUtils.removeViewIfPresent(it, tip)
                }
            }
        }
    }

}
