/*
 * A dialog button listener whose right button runs the base handler first, then opens account
 * verification through the layer.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import android.content.Context
import com.rallerel.imgo.widget.CommonDialog

class ConfirmDialogListener(
    dialog: CommonDialog,
    private val layer: NBBarrageLayer,
    private val context: Context,
) : CommonDialog.DialogButtonListener(dialog) {
    override fun onRightButtonClicked() {
        super.onRightButtonClicked()
        layer.openVerifyAccount(context)
    }
}
