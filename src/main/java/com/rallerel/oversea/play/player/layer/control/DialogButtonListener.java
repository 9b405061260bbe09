/*
 * Confirm-dialog listener: the left button only dismisses the dialog, while the right button first
 * runs ControlLayer.handleDialogConfirm with the layer's host activity and then dismisses it.
 */
package com.rallerel.oversea.play.player.layer.control;

import app.dialog.ConfirmDialog;
import lib.support.ui.ActivityUtils;

public class DialogButtonListener extends ConfirmDialog.ConfirmDialogListener {

    public final ControlLayer layer;
    public final ConfirmDialog dialog;

    /**
     * The first dialog goes to the superclass constructor; the second is the one this listener
     * dismisses.
     */
    public DialogButtonListener(ControlLayer controlLayer, ConfirmDialog confirmDialog, ConfirmDialog confirmDialog1) {
        super(confirmDialog);
        this.layer = controlLayer;
        this.dialog = confirmDialog1;
    }

    @Override
    public void onLeftButtonClicked() {
        ActivityUtils.dismissDialog(dialog);
    }

    @Override
    public void onRightButtonClicked() {
        ControlLayer.handleDialogConfirm(ControlLayer.getHostActivity(layer));
        ActivityUtils.dismissDialog(dialog);
    }
}
