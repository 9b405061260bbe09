/*
 * Runs when the dialog's fade-out animation ends. It clears the pop data's stopped flag and calls
 * handlePop, closes the window through dismissByOuter, then fires the pop data's finish callback
 * if one is set. Any Throwable caught here is rethrown unchanged.
 */
package com.rallerel.oversea.ralnotix.pop;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.util7.AnimUtils;

class NewPopDismissAnimCallback extends AnimUtils.AnimCallback {
    public final RalnotixNewPopDialog dialog;

    public NewPopDismissAnimCallback(RalnotixNewPopDialog this$0) {
        this.dialog = this$0;
    }

    @Override
    @WithTryCatchRuntime
    public void animationEnd() {
        try {
            if (RalnotixNewPopDialog.getPopData(this.dialog) != null) {
                // Undoes the stopped = true set by setData before handlePop is called again.
                RalnotixNewPopDialog.getPopData(this.dialog).stopped = false;
                RalnotixNewPopDialog.getPopData(this.dialog).handlePop();
            }
            // dismissByOuter is used because dismiss() would start another fade and come back to
            // this callback.
            this.dialog.dismissByOuter();
            if (RalnotixNewPopDialog.getPopData(this.dialog) != null && RalnotixNewPopDialog.getPopData(this.dialog).callback != null) {
                RalnotixNewPopDialog.getPopData(this.dialog).callback.onFinish();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // 不声明地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
