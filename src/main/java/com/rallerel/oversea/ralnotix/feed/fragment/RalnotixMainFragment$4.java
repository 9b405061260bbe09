/*
 * Page-change callback for a ViewPager2 in RalnotixMainFragment that pushes each selected position
 * into the fragment and schedules follow-up work. onPageSelected wraps itself, the boxed position
 * and a join point in a PageSelectedInvoker and passes it to LibTryCatchRuntimeAspect, which ends
 * in the static handlePageSelected. onPageScrollStateChanged keeps isDragging current, and
 * handlePageSelected reads it to mark a selection that followed a drag in the fragment's report
 * helper.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import androidx.viewpager2.widget.ViewPager2;

import logging.LogUtil;

import aspectruntime.ArgConverter;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import aspectreflect.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

class RalnotixMainFragment$4 extends ViewPager2.OnPageChangeCallback {
    public static JoinPoint.StaticPart joinPoint;
    /**
     * Set by a drag start (state 1, ViewPager2 SCROLL_STATE_DRAGGING) and cleared when the pager
     * goes idle (state 0); any other state leaves it as it is.
     */
    public boolean isDragging;
    public final RalnotixMainFragment this$0;

    static {
        initJoinPoints();
    }

    public RalnotixMainFragment$4(RalnotixMainFragment ralnotixMainFragment) {
        this.this$0 = ralnotixMainFragment;
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("RalnotixMainFragment.java", RalnotixMainFragment$4.class);
        joinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onPageSelected",
                        "com.rallerel.oversea.ralnotix.feed.fragment.RalnotixMainFragment$4",
                        "int", "position", "", "void"), 465);
    }

    public static final void handlePageSelected(RalnotixMainFragment$4 callback, int position, JoinPoint point)
            throws Throwable {
        callback.super$onPageSelected(position);
        RalnotixMainFragment.setSelectedPosition(callback.this$0, position);
        // Only a selection made while isDragging is true writes PLAY_APTYPE "0"; other selections
        // leave the report value untouched.
        if (callback.isDragging) {
            RalnotixMainFragment.getReportHelper(callback.this$0).put("PLAY_APTYPE", "0");
        }
        // Start time for the cost logged at the end, covering every step from
        // onSelectedPositionChanged through afterPageSelected.
        long currentTimeMillis = System.currentTimeMillis();
        RalnotixMainFragment.onSelectedPositionChanged(callback.this$0, position);
        callback.this$0.refreshSelectPosition(position, true);
        RalnotixMainFragment.onPageChanged(callback.this$0);
        // The skip flag suppresses message 123 for one selection and is cleared here, so the next
        // selection sends it again.
        if (RalnotixMainFragment.isSkipMessageOnce(callback.this$0)) {
            RalnotixMainFragment.setSkipMessageOnce(callback.this$0, false);
        } else {
            RalnotixMainFragment.sendHandlerMessage(callback.this$0, 123);
        }
        // Message 855 is removed on every selection and resent with delay 500 only for position >
        // 0; going from page 3 to page 0 removes it and sends nothing.
        RalnotixMainFragment.removeHandlerMessages(callback.this$0, 855);
        if (position > 0) {
            RalnotixMainFragment.sendHandlerMessageDelayed(callback.this$0, 855, 500L);
        }
        RalnotixMainFragment.afterPageSelected(callback.this$0, position);
        LogUtil.log("testdev",
                "onPageSelected position:" + position + ",costTIme:" + (System.currentTimeMillis() - currentTimeMillis));
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    @WithTryCatchRuntime
    public void onPageSelected(int position) {
        try {
            JoinPoint point = JoinPointFactory.makeJoinPoint(joinPoint, this, this, ArgConverter.boxInt(position));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The array's order, callback, boxed position, join point, is what PageSelectedInvoker
            // reads back by index.
            Object[] args = {this, ArgConverter.boxInt(position), point};
            // Runs the body through the crash handler's try-catch aspect.
            aspect.excuteWithTryCatch(new PageSelectedInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        if (state == 1) {
            this.isDragging = true;
        } else if (state == 0) {
            this.isDragging = false;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static handlePageSelected a way to run the superclass onPageSelected, which static
     * code cannot reach through super.
     */
    private void super$onPageSelected(int p0) {
        super.onPageSelected(p0);
    }
}
