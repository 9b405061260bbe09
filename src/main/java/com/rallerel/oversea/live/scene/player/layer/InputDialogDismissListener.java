/*
 * When a dialog is dismissed, copies the text from the view's barrage dialog into its barrage
 * input layout, so the layout shows what was typed.
 */
package com.rallerel.oversea.live.scene.player.layer;

import android.content.DialogInterface;

class InputDialogDismissListener implements DialogInterface.OnDismissListener {
    private final LiveOperationView view;

    InputDialogDismissListener(LiveOperationView view) {
        this.view = view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if(view.getBarrageDialog() != null){
            String text = view.getBarrageDialog().getInputContent();
            // Skips the copy when the layout is absent or the dialog returns null content; an
            // empty string is still copied.
            if(view.getBarrageInputLayout() != null && text != null){
                view.getBarrageInputLayout().setInputText(text);
            }
        }
    }
}
