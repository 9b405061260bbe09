/*
 * Posted task that asks the input method service to show the soft keyboard for the dialog's number
 * box, then registers the dialog's keyboard-visibility listener.
 */
package com.rallerel.oversea.live.erlang.gift;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import app.core.AppContext;

public class ShowInputRunnable implements Runnable {
    public final ErlangSoftKeyboardDialog dialog;

    public ShowInputRunnable(ErlangSoftKeyboardDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void run() {
        InputMethodManager inputManager = (InputMethodManager) AppContext.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.showSoftInput(ErlangSoftKeyboardDialog.getNumberEdit(dialog), InputMethodManager.SHOW_IMPLICIT);
        }
        // show posts this task twice, so the pending flag lets only the first run with a detector
        // present call addListener; detach clears the flag again.
        if (ErlangSoftKeyboardDialog.getInputHelper(dialog) != null && !ErlangSoftKeyboardDialog.isInputPending(dialog)) {
            ErlangSoftKeyboardDialog.setInputPending(dialog, true);
            ErlangSoftKeyboardDialog.getInputHelper(dialog).addListener();
        }
    }
}
