/*
 * Keeps the tag row's gap below the title in step with how many lines the title wraps to. run does
 * not touch views itself: it builds a join point for itself, wraps the work in a
 * SearchMinoTroItemMarginInvoker closure and passes that to LibTryCatchRuntimeAspect's
 * excuteWithTryCatch. The closure later calls the static adjustTopMargin with this runnable, which
 * reads the title and tag layout through the held view holder.
 */
package com.rallerel.oversea.search.adapter;

import android.view.ViewGroup;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import app.device.ScreenUtils;
import org.aspectj.runtime.reflect.Factory;

/**
 * Moves the tag row closer to the title when the title takes three or more lines.
 */
class SearchMinotroItemAdapter$SearchMinoTroItemViewHolder$1 implements Runnable {
    public final SearchMinotroItemAdapter.SearchMinoTroItemViewHolder this$0;

    /**
     * Built once in the static initializer and shared by every instance; run needs it to be set
     * before it makes a join point.
     */
    public static JoinPoint.StaticPart runSignature;

    static {
        initRunSignature();
    }

    public static void initRunSignature() {
        Factory factory = new Factory("SearchMinotroItemAdapter.java", SearchMinotroItemAdapter$SearchMinoTroItemViewHolder$1.class);
        // Describes run, a void method of this class with no parameters, so the join point made in
        // run matches it.
        runSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "run", "com.rallerel.oversea.search.adapter.SearchMinotroItemAdapter$SearchMinoTroItemViewHolder$1", "", "", "", "void"), 181);
    }

    public SearchMinotroItemAdapter$SearchMinoTroItemViewHolder$1(SearchMinotroItemAdapter.SearchMinoTroItemViewHolder holder) {
        this.this$0 = holder;
    }

    @WithTryCatchRuntime
    @Override
    public void run() {
        try {
            // This runnable is both the this and the target object of the join point.
            JoinPoint joinPoint = Factory.makeJP(runSignature, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Order matters: SearchMinoTroItemMarginInvoker reads index 0 as this runnable and
            // index 1 as the join point.
            Object[] args = new Object[]{this, joinPoint};
            aspect.excuteWithTryCatch(new SearchMinoTroItemMarginInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // run cannot declare checked exceptions, so rethrow lets any Throwable escape without
            // being wrapped.
            throw rethrow(throwable);
        }
    }

    public static final void adjustTopMargin(SearchMinotroItemAdapter$SearchMinoTroItemViewHolder$1 runnable, JoinPoint joinPoint) {
        // TextView.getLineCount returns 0 while the title has no layout yet, which falls into the
        // 20dp branch below.
        int lineCount = SearchMinotroItemAdapter.SearchMinoTroItemViewHolder.getTitleView(runnable.this$0).getLineCount();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) SearchMinotroItemAdapter.SearchMinoTroItemViewHolder.getTagLayout(runnable.this$0).getLayoutParams();
        // Example: a title wrapped to 3 or more lines gives the tag row an 11dp top margin, while
        // 1 or 2 lines give 20dp; dpToPx turns these into pixels for the tag layout's context.
        if (lineCount >= 3) {
            layoutParams.topMargin = ScreenUtils.dpToPx(SearchMinotroItemAdapter.SearchMinoTroItemViewHolder.getTagLayout(runnable.this$0).getContext(), 11);
        } else {
            layoutParams.topMargin = ScreenUtils.dpToPx(SearchMinotroItemAdapter.SearchMinoTroItemViewHolder.getTagLayout(runnable.this$0).getContext(), 20);
        }
        // Setting the params again requests a layout, so the new margin takes effect.
        SearchMinotroItemAdapter.SearchMinoTroItemViewHolder.getTagLayout(runnable.this$0).setLayoutParams(layoutParams);
    }

    /**
     * The generic cast lets any Throwable, checked or not, leave a method with no throws clause;
     * the RuntimeException return type exists only so callers can write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
