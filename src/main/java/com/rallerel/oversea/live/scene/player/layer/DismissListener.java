/*
 * When the input dialog this listener is attached to closes, copies that dialog's non-null text
 * back into the view's inline barrage input layout, so a draft typed in the dialog is kept.
 */
package com.rallerel.oversea.live.scene.player.layer;

import android.content.DialogInterface;

public class DismissListener implements DialogInterface.OnDismissListener {

    private final LiveOperationView view;

    public DismissListener(LiveOperationView view) {
        this.view = view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (view.getInputDialog() != null) {
            String text1 = view.getInputDialog().getInputText();
            if (view.getInputLayout() != null && text1 != null) {
                view.getInputLayout().setInputText(text1);
            }
        }
    }

}
