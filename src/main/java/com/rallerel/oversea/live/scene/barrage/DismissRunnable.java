/*
 * Runnable that dismisses the dialog it was built with, letting onDismiss defer the close by
 * posting it to a view.
 */
package com.rallerel.oversea.live.scene.barrage;

class DismissRunnable implements Runnable {
    private final LiveBarrageInputDialog dialog;

    DismissRunnable(LiveBarrageInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
