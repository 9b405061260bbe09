/*
 * Button handler for an ExceptionDialog. The left button just dismisses the dialog, while the
 * right one opens the phone-verification web page from the layer's activity and then dismisses.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import android.app.Activity;

import app.feed2.ViewUtils2;

import com.rallerel.imgo.widget.ExceptionDialog;

public class DialogButtonListener extends ExceptionDialog.DismissingListener {

    public final ControlLayer layer;
    public final ExceptionDialog dialog;

    /**
     * baseDialog goes to the DismissingListener superclass, while dialog is the one these handlers
     * dismiss.
     */
    public DialogButtonListener(ControlLayer layer, ExceptionDialog baseDialog, ExceptionDialog dialog) {
        super(baseDialog);
        this.layer = layer;
        this.dialog = dialog;
    }

    @Override
    public void onLeftButtonClicked() {
        ViewUtils2.dismiss(dialog);
    }

    @Override
    public void onRightButtonClicked() {
        Activity activity = ControlLayer.getActivity2(layer);
        ControlLayer.dispatchOpenWebForVerifyPhone(activity);
        ViewUtils2.dismiss(dialog);
    }
}
