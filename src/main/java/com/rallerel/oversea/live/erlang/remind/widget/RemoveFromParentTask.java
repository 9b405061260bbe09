/*
 * Runnable posted by SlideUpListener that, on a later pass of the parent's queue, passes the
 * parent and the listener's toast to ViewUtils.removeViewIfPresent, so removal happens outside the
 * animator's end callback.
 */
package com.rallerel.oversea.live.erlang.remind.widget;

import android.view.ViewGroup;

import com.rallerel.oversea.lansaza.utils.ViewUtils;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class RemoveFromParentTask implements Runnable {
    private final SlideUpListener listener;
    private final ViewGroup parent;

    RemoveFromParentTask(SlideUpListener listener, ViewGroup parent) {
        this.listener = listener;
        this.parent = parent;
    }

    @WithTryCatchRuntime
    @Override
    public void run() {
        ViewUtils.removeViewIfPresent(parent, listener.toast);
    }
}
