/*
 * Posted to the root view by initUI for hidden items. When it runs, it hands the dialog to
 * onTranslateAnim, unless onDismiss has already cleared the listener.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

public class DismissTimerRunnable implements Runnable {


    private final BarrageFeedbackDialog dialog;

    public DismissTimerRunnable(BarrageFeedbackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.getListener() != null) {
            dialog.getListener().onTranslateAnim(dialog);
        }
    }
}
