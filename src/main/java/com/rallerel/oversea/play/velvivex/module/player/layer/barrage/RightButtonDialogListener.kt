package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import android.content.Context

import com.rallerel.imgo.widget.ExceptionDialog

/**
 * Dialog listener that forwards the right button click to the layer.
 */
class RightButtonDialogListener(
    dialog: ExceptionDialog,
    private val layer: NBBarrageLayer,
    private val activity: Context
) : ExceptionDialog.DismissingListener(dialog) {

    /**
     * The base handling runs first, then the layer opens login from activity.
     */
    override fun onRightButtonClicked() {
        super.onRightButtonClicked()
        layer.navigateToLogin(activity)
    }
}
