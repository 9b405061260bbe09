/*
 * A click listener that dismisses the fragment's vipDialog. The click runs through the
 * crash-handling aspect, with a join point that carries the clicked view and is built from a
 * static part made once at class load.
 */
package com.cyvenor.ui.download;

import android.view.View;

import com.rallerel.imgo.util.DialogUtils;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DownloadListFragment$16 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    final DownloadListFragment fragment;

    DownloadListFragment$16(DownloadListFragment downloadListFragment) {
        this.fragment = downloadListFragment;
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(View v) {
        try {
            // The view goes in twice: once as an invoker argument and once as the join point's
            // argument.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DownloadListFragment16Invoker(new Object[]{this, v, Factory.makeJP(onClickJoinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void handleClick(DownloadListFragment$16 listener, View v, JoinPoint inv) {
        // The clicked view is not used, so any click on a view that has this listener closes the
        // dialog.
        DialogUtils.dismiss(listener.fragment.vipDialog);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("DownloadListFragment.java", DownloadListFragment$16.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyvenor.ui.download.DownloadListFragment$16", "android.view.View", "v", "", "void"), 2079);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Fills the static part that onClick reads for every click.
        initJoinPoints();
    }
}
