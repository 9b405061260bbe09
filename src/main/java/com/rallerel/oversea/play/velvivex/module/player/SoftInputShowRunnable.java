/*
 * Runnable that asks the dialog's InputMethodManager to show the soft keyboard for the dialog's
 * edit text.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import android.view.inputmethod.InputMethodManager;

/**
 * 显示软键盘
 */
public class SoftInputShowRunnable implements Runnable {

    public final NBBarrageInputDialog dialog;

    public SoftInputShowRunnable(NBBarrageInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // SHOW_IMPLICIT marks the request as not explicitly made by the user, so the system may
        // decline to show the keyboard.
        NBBarrageInputDialog.getInputMethodManager(dialog).showSoftInput(NBBarrageInputDialog.getEditText(dialog), InputMethodManager.SHOW_IMPLICIT);
    }
}
