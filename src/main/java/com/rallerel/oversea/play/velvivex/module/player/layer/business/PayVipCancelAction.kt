/*
 * Dismisses the layer's pay alert dialog through NBCommonAlertDialog; the dialog is read from the
 * layer at call time.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business

import com.rallerel.oversea.play.velvivex.module.player.layer.business.dialog.NBCommonAlertDialog

internal class PayVipCancelAction(
    private val layer : NBBusinessFloatLayer,
) : Function0<Unit> {
    override fun invoke() {
        NBCommonAlertDialog.dismissDialog(layer.payAlertDialog)
    }

}
