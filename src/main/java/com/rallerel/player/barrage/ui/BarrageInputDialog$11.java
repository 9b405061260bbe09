/*
 * Runnable that asks the dialog's InputMethodManager to show the soft keyboard for the dialog's
 * edit text, reading both fields from this$0 when it runs.
 */
package com.rallerel.player.barrage.ui;

class BarrageInputDialog$11 implements Runnable {
    final BarrageInputDialog this$0;

    BarrageInputDialog$11(BarrageInputDialog barrageInputDialog) {
        this.this$0 = barrageInputDialog;
    }

    @Override
    public void run() {
        this.this$0.inputMethodManager.showSoftInput(this.this$0.editText, 1);
    }
}
