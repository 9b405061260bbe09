/*
 * Shows a non-cancelable AlertDialog whose positive button runs onUnlocked and whose negative
 * button only dismisses. buildMessage formats the episode tag string with the episode number and a
 * nested result-hint string.
 */
package app.tellato

import android.content.Context
import androidx.appcompat.app.AlertDialog
import config5.ResourceIds

/**
 * 解锁弹窗（模拟）。选择成功时回调 onUnlocked，选择失败时仅关闭弹窗。
 */
object UnlockDialog : ActionRunner {

    override fun runAction(context: Context, episode: Int, onUnlocked: () -> Unit) {
        AlertDialog.Builder(context)
            .setTitle(ResourceIds.StringRes2.sd_unlock_title)
            .setMessage(buildMessage(context, episode, ResourceIds.StringRes2.sd_unlock_choose_result))
            .setCancelable(false)
            .setPositiveButton(ResourceIds.StringRes2.sd_unlock_mock_success) { _, _ -> onUnlocked() }
            .setNegativeButton(ResourceIds.StringRes2.sd_unlock_mock_failure, null)
            .show()
    }

    /**
     * Builds the unlock dialog message from the episode number and the result hint.
     */
    fun buildMessage(context: Context, episode: Int, resultHintRes: Int): String {
        // The hint resource is resolved first and passed as the second format argument, after the
        // episode number.
        return context.getString(ResourceIds.StringRes2.sd_unlock_episode_tag, episode, context.getString(resultHintRes))
    }
}
