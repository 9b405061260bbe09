/*
 * Sends one player message to the matching NBRemindLayer operation, chosen by the message key.
 * Both the message and the layer are bound when the action is built, so it runs with no arguments.
 * Keys that carry data cast it to the expected params type, and the step is skipped when the cast
 * fails. Unknown keys do nothing. The action also tracks ad state: MSG_RESET_DATA clears the
 * ad-processing flag and the saved error params, and ad_complete_start_video shows the saved error
 * only while that flag is true.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.remind

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import app.kv.KeyValueEntry
import app.vip.NBErrorViewParams
import app.vip.NBLoadingViewParams
import vip.view.VipViewParams

internal class OnChangedAction(
    private val message: PlayerMessageKeys,
    private val layer: NBRemindLayer
) : Function0<Unit> by {
    when (message.key) {
        "MSG_HIDE_LOADING_VIEW" -> {
            layer.forHideLoading()
        }
        "MSG_PLAYER_RENDER_FIRST_FRAME" -> {
            layer.forSetFullScreen(true)
            layer.forOnFirstFrameRendered()
        }
        "MSG_HIDE_VIP_VIEW" -> {
            layer.forHideVipView()
        }
        "MSG_SHOW_VIP_VIEW" -> {
            (message.data as? VipViewParams)?.run {
                // Data that is not VipViewParams is ignored silently.
                layer.forShowVip(this)
            }
        }
        "MSG_REFRESH_VIP_VIEW" -> {
            layer.forRefreshVipView()
        }
        "MSG_RESET_DATA" -> {
            // Returns the layer to its starting state: not full screen, no ad in progress, no
            // saved error, and the ordered-free entity cleared in the view model.
            layer.forSetFullScreen(false)
            layer.forSetAdProcessing(false)
            layer.forSetErrorParams(null)
            layer.forGetPlayerViewModel().sendIntent(
                KeyValueEntry("VOD_ORDERED_FREE_ENTITY", null)
            )
        }
        "MSG_SHOW_FREE_VIEW" -> {
            // The free view is not shown here; the callback, if there is one, is given false.
            message.callback?.onResult(false)
        }
        "MSG_SHOW_ERROR_VIEW" -> {
            (message.data as? NBErrorViewParams)?.run(layer::forShowErrorView)
        }
        "MSG_HIDE_ERROR_VIEW" -> {
            layer.forHideErrorView()
        }
        "MSG_SHOW_ERROR_COUNTER" -> {
            layer.forShowErrorCounter()
        }
        "MSG_HIDE_ERROR_COUNTER" -> {
            layer.forHideErrorCounter()
        }
        "MSG_RESUME_ERROR_COUNTER" -> {
            layer.resumeErrorCounterAsync()
        }

        "MSG_SHOW_HDR_LOADING" -> {
            layer.forShowHdrLoading()
        }

        "MSG_HIDE_REPLAY_VIEW" -> {
            layer.forHideReplay()
        }

        "MSG_SHOW_REPLAY_VIEW" -> {
            layer.forShowReplay()
        }

        "MSG_PIP_REPLAY" -> {
            layer.replay()
        }

        "MSG_SHOW_LOADING_VIEW" -> {
            (message.data as? NBLoadingViewParams)?.run {
                layer.forShowLoadingParams(this)
            }
        }

        "ad_first_frame_render" -> {
            //广告第一帧了, 关闭loading
            layer.forHideLoading()
        }

        "ad_complete_start_video" -> {
            //如果有错误信息, 即错误params不为空, 需要弹出提示
            if (layer.forGetAdProcessing() == true) {
                // A saved error is shown only once the ad is done. With no saved params nothing is
                // shown, and the flag is cleared either way.
                layer.forGetErrorParams()?.run(layer::forShowErrorView)
                layer.forSetAdProcessing(false)
            }
        }
        else -> Unit
    }
}
