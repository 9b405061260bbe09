/*
 * Scroll listener that reports cached exposures once the list comes to rest after a real scroll.
 * onScrolled sets hasScrolled on any nonzero delta. onScrollStateChanged builds a join point and
 * passes a ScrollStateInvoker to the aspect, and the invoker's run calls reportOnIdle, which
 * checks and clears the flag. That flag is the only state the two callbacks share.
 */
package com.rallerel.oversea.entrance;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import aopreflect.JoinPointFactory;

import aopruntime.ArgConverter;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

class SearchMainContentFragment$5 extends RecyclerView.OnScrollListener {
    public static JoinPoint.StaticPart recyclerViewListener;
    public final SearchMainContentFragment fragment;
    /**
     * Set by onScrolled and cleared only by reportOnIdle, so exposure is reported at most once per
     * stretch of scrolling.
     */
    public boolean hasScrolled;

    static {
        initl();
    }

    public SearchMainContentFragment$5(SearchMainContentFragment this$0) {
        this.fragment = this$0;
    }

    private static void initl() {
        JoinPointFactory factory = new JoinPointFactory("SearchMainContentFragment.java", SearchMainContentFragment$5.class);
        recyclerViewListener = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onScrollStateChanged", "com.rallerel.oversea.entrance.SearchMainContentFragment$5", "androidx.recyclerview.widget.RecyclerView:int", "recyclerView:newState", "", "void"), 355);
    }

    //滚动停止且期间有过滚动时上报曝光
    public static final void reportOnIdle(SearchMainContentFragment$5 listener, RecyclerView recyclerView, int newState, JoinPoint joinPoint) {
        // The base class handling runs first, whatever the new state is.
        listener.super$onScrollStateChanged(recyclerView, newState);
        // Example: a fling gives nonzero onScrolled calls, then SETTLING, then IDLE, and only the
        // IDLE call reports. An IDLE that follows only a layout pass's onScrolled(0, 0) reports
        // nothing.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && listener.hasScrolled) {
            // Cleared before reporting, so a later idle state without scrolling does not report
            // again.
            listener.hasScrolled = false;
            SearchMainContentFragment.accessExposureReporter(listener.fragment).report();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithTwoArgs(recyclerViewListener, this, this, recyclerView, ArgConverter.boxInt(newState));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The order must match ScrollStateInvoker.run: listener, view, boxed state, join
            // point.
            Object[] values = {this, recyclerView, ArgConverter.boxInt(newState), joinPoint};
            aspect.excuteWithTryCatch(new ScrollStateInvoker(values).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // RecyclerView also calls onScrolled with zero deltas after a layout; those calls do not
        // count as scrolling.
        if (dx != 0 || dy != 0) {
            this.hasScrolled = true;
        }
    }

    /**
     * Throws its argument unchanged through an unchecked, erased cast, so checked exceptions need
     * no throws clause; it never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Bridge for reportOnIdle: a static method cannot call super on another object, so it calls
     * this private instance method instead.
     */
    private void super$onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
