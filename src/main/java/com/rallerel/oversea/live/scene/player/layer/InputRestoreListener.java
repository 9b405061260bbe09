/*
 * When a dialog is dismissed, copies the text typed into the view's input dialog back into its
 * input layout; nothing is copied if the dialog, the layout or the text is null.
 */
package com.rallerel.oversea.live.scene.player.layer;

import android.content.DialogInterface;

public class InputRestoreListener implements DialogInterface.OnDismissListener {

    private final LiveOperationView view;

    public InputRestoreListener(LiveOperationView view) {
        this.view = view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (null != LiveOperationView.getInputDialog(view)) {
            String text = LiveOperationView.getInputDialog(view).getInputText();
            if (null != LiveOperationView.getInputLayout(view)) {
                // A null text leaves the layout's current text unchanged, but an empty string
                // still overwrites it.
                if (text != null) {
                    LiveOperationView.getInputLayout(view).setInputText(text);
                }
            }
        }
    }
}
