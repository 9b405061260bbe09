/*
 * A Runnable that asks the dialog's InputMethodManager to show the soft keyboard for the dialog's
 * edit text, using SHOW_IMPLICIT rather than a forced request.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import android.view.inputmethod.InputMethodManager;

public class KeyboardShowTask implements Runnable {
    private final BarrageInputDialog dialog;

    public KeyboardShowTask(BarrageInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        BarrageInputDialog.getInputMethodManager(dialog).showSoftInput(BarrageInputDialog.getEditText(dialog), InputMethodManager.SHOW_IMPLICIT);
    }
}
