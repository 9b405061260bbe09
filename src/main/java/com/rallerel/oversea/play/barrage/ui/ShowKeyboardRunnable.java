/*
 * When run, asks the dialog's input method manager to show the soft keyboard for its edit text.
 */
package com.rallerel.oversea.play.barrage.ui;

public class ShowKeyboardRunnable implements Runnable {

    public final BarrageInputDialog dialog;

    public ShowKeyboardRunnable(BarrageInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        BarrageInputDialog.getInputMethodManager(dialog).showSoftInput(BarrageInputDialog.getEditText(dialog), 1);
    }
}
