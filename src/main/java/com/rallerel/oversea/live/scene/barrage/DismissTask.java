/*
 * Wraps one barrage input dialog in a Runnable, so a task runner can dismiss it later.
 */
package com.rallerel.oversea.live.scene.barrage;

public class DismissTask implements Runnable {
    public final LiveBarrageInputDialog dialog;

    public DismissTask(LiveBarrageInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
