/*
 * Connects an NBBarrageInputDialog to its NBBarrageLayer. Both send paths store the text in
 * SettingsManager, close the dialog, and then call finishSend, so finishSend reads the new
 * content; danmaku playback resumes afterwards. Dismissal resumes both the video and the danmaku.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import com.rallerel.oversea.play.velvivex.module.player.NBBarrageInputDialog
import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager
import com.cyvenor.aop.RunCatching

/**
 * Listener for the barrage input dialog.
 */
class BarrageInputListener(
    private val dialog: NBBarrageInputDialog,
    private val layer: NBBarrageLayer
) : NBBarrageInputDialog.BarrageInputListener {

    @RunCatching
    override fun send(content: String?, sync: Boolean) {
        // The typed text is what finishSend sends, as onHotWord stores its word.
        SettingsManager.getInstance().setContent(content)
        dialog.hideSoftInput()
        dialog.dismiss()
        layer.finishSend(false, false)
        layer.resumeDanmaku()
    }

    @RunCatching
    override fun onHotWord(word: String, extra: String?, sync: Boolean) {
        SettingsManager.getInstance().setContent(word)
        dialog.hideSoftInput()
        dialog.dismiss()
        layer.finishSend(false, sync)
        layer.resumeDanmaku()
    }

    @RunCatching
    override fun isShowSynMeetRoomSwitch(): Boolean {
        // Returns false only when the dialog is in syn meet room mode and the layer is full
        // screen. Any other combination shows the switch.
        return !dialog.isSynMeetRoom || !layer.isFullScreen()
    }

    @RunCatching
    override fun onDismiss() {
        layer.notifyPlayVideo()
        layer.resumeDanmaku()
    }
}
