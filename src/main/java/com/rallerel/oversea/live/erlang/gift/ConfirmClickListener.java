/*
 * Click handler for the dialog's confirm button: it stores the dialog's clamped input, or -1 for
 * an empty box, as the confirmed value, then dismisses the dialog.
 */
package com.rallerel.oversea.live.erlang.gift;

import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {
    public final ErlangSoftKeyboardDialog dialog;

    public ConfirmClickListener(ErlangSoftKeyboardDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        ErlangSoftKeyboardDialog.setConfirmedValue(dialog, ErlangSoftKeyboardDialog.readInputValue(dialog));
        dialog.dismiss();
    }
}
