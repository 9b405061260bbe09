package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import android.content.Context
import com.rallerel.imgo.widget.ConfirmDialog

class ConfirmDialogListener(
    dialog: ConfirmDialog,
    private val layer: NBBarrageLayer,
    private val context: Context,
) : ConfirmDialog.DialogClickListener(dialog) {
    /**
     * Runs the base right-button handling first, then opens account verification.
     */
    override fun onRightButtonClicked() {
        super.onRightButtonClicked()
        layer.openVerifyAccount(context)
    }
}
