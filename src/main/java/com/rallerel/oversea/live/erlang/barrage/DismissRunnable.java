/*
 * Runnable that dismisses its ErlangLiveBarrageInputDialog when run; the dialog's no-argument
 * onDismiss posts one onto the input view.
 */
package com.rallerel.oversea.live.erlang.barrage;

class DismissRunnable implements Runnable{
    private final ErlangLiveBarrageInputDialog dialog;

    public DismissRunnable(ErlangLiveBarrageInputDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void run() {
        dialog.dismiss();
    }
}
