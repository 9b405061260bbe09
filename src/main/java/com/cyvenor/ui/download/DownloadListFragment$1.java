/*
 * Supplies the pull-to-refresh callbacks for the download list fragment's frame layout. Each
 * public callback packs itself, its arguments and an AspectJ join point into an invoker and passes
 * it to the crash-handling aspect's excuteWithTryCatch. The static method with the same arguments
 * plus a JoinPoint holds that callback's logic. Both join point static parts are built once at
 * class load and shared by every instance.
 */
package com.cyvenor.ui.download;

import android.view.View;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class DownloadListFragment$1 implements PtrHandler {
    private static JoinPoint.StaticPart onRefreshBeginJoinPoint = null;
    private static JoinPoint.StaticPart checkCanDoRefreshJoinPoint = null;
    /**
     * Outer fragment; the handlers read its refresh layout and call its paging method.
     */
    final DownloadListFragment fragment;

    DownloadListFragment$1(DownloadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @WithTryCatchRuntime
    public void onRefreshBegin(PtrFrameLayout frame) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DownloadListFragment1Invoker(new Object[]{this, frame, Factory.makeJP(onRefreshBeginJoinPoint, this, this, frame)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow never returns normally; putting throw in front lets the compiler treat this
            // branch as ending.
            throw rethrow(throwable);
        }
    }

    /**
     * Calls getMore(false) first, and closes the header with refreshComplete only when that
     * returns false, so a true result leaves the refresh indicator open. A null layout skips both
     * the call and the close, since && stops at the null check.
     */
    static final void completeRefresh(DownloadListFragment$1 handler, PtrFrameLayout frame, JoinPoint inv) {
        if (handler.fragment.ptrListViewLayout != null && !handler.fragment.getMore(false)) {
            handler.fragment.ptrListViewLayout.refreshComplete();
        }
    }

    @Override
    @WithTryCatchRuntime
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        try {
            // The aspect hands back an Object, so Conversions.booleanValue unboxes it to the
            // boolean the frame layout expects.
            return Conversions.booleanValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DownloadListFragment1ResultInvoker(new Object[]{this, frame, content, header, Factory.makeJP(checkCanDoRefreshJoinPoint, this, this, new Object[]{frame, content, header})}).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final boolean checkContentCanPullDown(DownloadListFragment$1 handler, PtrFrameLayout frame, View content, View header, JoinPoint inv) {
        // Uses the library's default test of whether the content can be pulled down.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("DownloadListFragment.java", DownloadListFragment$1.class);
        onRefreshBeginJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onRefreshBegin", "com.cyvenor.ui.download.DownloadListFragment$1", "in.srain.cube.views.ptr.PtrFrameLayout", "frame", "", "void"), 343);
        checkCanDoRefreshJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "checkCanDoRefresh", "com.cyvenor.ui.download.DownloadListFragment$1", "in.srain.cube.views.ptr.PtrFrameLayout:android.view.View:android.view.View", "frame:content:header", "", "boolean"), 354);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Runs at class load so both static parts are set before the first callback builds its
        // join point.
        initJoinPoints();
    }
}
