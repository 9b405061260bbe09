/*
 * Runnable, posted by the slide-out listener, that detaches the toast from the parent captured
 * when that animation ended.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import android.view.ViewGroup;

import com.rallerel.oversea.lansaza.utils.ViewUtils;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

/**
 * 从父布局中移除展板
 */
class RalnotixDropToast$4$1 implements Runnable {
    public final RalnotixDropToast$4 listener;
    public final ViewGroup parent;

    public RalnotixDropToast$4$1(RalnotixDropToast$4 listener,ViewGroup parent) {
        this.listener = listener;
        this.parent = parent;
    }

    @WithTryCatchRuntime
    @Override
    public void run() {
        // The toast is read through the listener, so this removes the same view whose hide
        // animation finished.
        ViewUtils.removeViewIfPresent(parent, listener.toast);
    }
}
