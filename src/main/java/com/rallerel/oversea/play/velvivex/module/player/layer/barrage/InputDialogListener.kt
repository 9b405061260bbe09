/*
 * Connects the barrage input dialog to its layer. It decides whether the SynMeet switch is shown
 * and resumes playback and danmaku when the dialog closes. On send or a hot-word pick, it hides
 * the keyboard, dismisses the dialog, has the layer write the barrage and calls clickDanmakuTips.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import com.rallerel.oversea.play.velvivex.module.player.NBBarrageInputDialog
import com.rallerel.oversea.play.velvivex.module.widget.orientation.VideoOrientationContainer
import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager
import com.cyvenor.aop.RunCatching

class InputDialogListener(
    private val dialog: NBBarrageInputDialog,
    private val layer: NBBarrageLayer
) : NBBarrageInputDialog.InputListener {

    @RunCatching
    override fun isShowSynMeetRoomSwitch(): Boolean {
        // In portrait the switch shows only outside full screen; in landscape it is always shown.
        return if (VideoOrientationContainer.isPortrait()) {
            !layer.isFullScreen
        } else {
            true
        }
    }

    @RunCatching
    override fun onDismiss() {
        layer.notifyPlayVideo()
        layer.resumeDanmaku()
    }

    @RunCatching
    override fun onHotWord(hotword: String, themeId: String?, isNeedSynMeet: Boolean) {
        // Unlike send, this path first stores the hot word as the current content before the
        // write.
        SettingsManager.getInstance().setContent(hotword)
        dialog.hideSoftInput()
        dialog.dismiss()
        layer.writeBarrage(false, isNeedSynMeet)
        layer.clickDanmakuTips()
    }

    @RunCatching
    override fun send(themeId: String?, isNeedSynMeet: Boolean) {
        dialog.hideSoftInput()
        dialog.dismiss()
        layer.writeBarrage(false, isNeedSynMeet = isNeedSynMeet)
        layer.clickDanmakuTips()
    }

}
