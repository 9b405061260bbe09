/*
 * Scroll listener for the activity's feed list. When scrolling settles, it asks the activity to
 * pick a video to play. On every scroll step it updates the hover title alpha, resets the player
 * when the playing item leaves the visible range, and finishes one pending scroll that aligns the
 * current item under the title bar. Both callbacks go through the crash-handling aspect. The
 * static bodies reach the superclass through private bridge methods, because a static method
 * cannot use super.
 */
package com.rallerel.oversea.immersive;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.immersive.bridge.ImmersivePlayActivity5BInvoker;
import app.immersive.bridge.ImmersivePlayActivity5CInvoker;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ImmersivePlayActivity$5 extends RecyclerView.OnScrollListener {
    private static JoinPoint.StaticPart scrollStateChangedJoinPoint = null;
    private static JoinPoint.StaticPart scrolledJoinPoint = null;
    public final ImmersivePlayActivity activity;

    static {
        initJoinPoints();
    }

    public ImmersivePlayActivity$5(ImmersivePlayActivity immersivePlayActivity) {
        this.activity = immersivePlayActivity;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ImmersivePlayActivity.java", ImmersivePlayActivity$5.class);
        scrollStateChangedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onScrollStateChanged", "com.rallerel.oversea.immersive.ImmersivePlayActivity$5", "androidx.recyclerview.widget.RecyclerView:int", "recyclerView:newState", "", "void"), 579);
        scrolledJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onScrolled", "com.rallerel.oversea.immersive.ImmersivePlayActivity$5", "androidx.recyclerview.widget.RecyclerView:int:int", "recyclerView:dx:dy", "", "void"), 589);
    }

    public static final void onScrollStateChangedBody(ImmersivePlayActivity$5 immersivePlayActivity$5, RecyclerView recyclerView, int newState, JoinPoint joinPoint) {
        immersivePlayActivity$5.super$onScrollStateChanged(recyclerView, newState);
        // 0 is RecyclerView.SCROLL_STATE_IDLE, so a new video is chosen only after the list stops,
        // not during drags or flings; the adapter still receives every state.
        if (newState == 0) {
            ImmersivePlayActivity.callFindVideoToPlay(immersivePlayActivity$5.activity);
        }
        ImmersivePlayActivity.getAdapter(immersivePlayActivity$5.activity).setScrollState(newState);
    }

    public static final void onScrolledBody(ImmersivePlayActivity$5 immersivePlayActivity$5, RecyclerView recyclerView, int dx, int dy, JoinPoint joinPoint) {
        immersivePlayActivity$5.super$onScrolled(recyclerView, dx, dy);
        // Both lookups return RecyclerView.NO_POSITION when no item is laid out, which the check
        // below guards against.
        int firstPosition = ImmersivePlayActivity.getLayoutManager(immersivePlayActivity$5.activity).findFirstVisibleItemPosition();
        int lastPosition = ImmersivePlayActivity.getLayoutManager(immersivePlayActivity$5.activity).findLastVisibleItemPosition();
        // 设置顶部tab透明度
        ImmersivePlayActivity.callSetHoverTitleAlpha(immersivePlayActivity$5.activity, firstPosition);
        // 处理当前索引不可见状态
        if (firstPosition != RecyclerView.NO_POSITION && lastPosition != RecyclerView.NO_POSITION) {
            // With items 3 to 5 visible and page index 7, the playing item is off screen and the
            // player status is reset; a page index of 4 leaves it alone.
            if (ImmersivePlayActivity.getPageIndex(immersivePlayActivity$5.activity) < firstPosition
                    || ImmersivePlayActivity.getPageIndex(immersivePlayActivity$5.activity) > lastPosition) {
                ImmersivePlayActivity.getPlayerManager(immersivePlayActivity$5.activity).resetStatus(6);
            }
        }

        // 平滑滚动到当前位置
        if (ImmersivePlayActivity.isScrollPending(immersivePlayActivity$5.activity)) {
            // The flag is cleared before scrolling because smoothScrollBy fires more onScrolled
            // calls, which would otherwise repeat the adjustment.
            ImmersivePlayActivity.setScrollPending(immersivePlayActivity$5.activity, false);
            // n is the current item's index among the laid-out children: current position 5 with
            // first visible 3 gives child 2.
            int n = ImmersivePlayActivity.getCurrentPosition(immersivePlayActivity$5.activity) - ImmersivePlayActivity.getLayoutManager(immersivePlayActivity$5.activity).findFirstVisibleItemPosition();
            // If n falls outside the children, the item is not laid out, so no scroll happens, yet
            // the pending flag has still been used up.
            if (n >= 0 && n < recyclerView.getChildCount()) {
                // Subtracting the title bar height stops the item's top just under the title bar
                // instead of at the list's top edge; a child top of 400 with a 120-high title bar
                // scrolls by 280.
                int top = recyclerView.getChildAt(n).getTop() - ImmersivePlayActivity.getTitleBarHeight(immersivePlayActivity$5.activity);
                recyclerView.smoothScrollBy(0, top);
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(scrollStateChangedJoinPoint, this, this, recyclerView, Conversions.intObject(newState));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, recyclerView, Conversions.intObject(newState), joinPoint};
            aspect.excuteWithTryCatch(new ImmersivePlayActivity5BInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        try {
            JoinPoint joinPoint = Factory.makeJP(scrolledJoinPoint, this, this, new Object[]{recyclerView, Conversions.intObject(dx), Conversions.intObject(dy)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, recyclerView, Conversions.intObject(dx), Conversions.intObject(dy), joinPoint};
            aspect.excuteWithTryCatch(new ImmersivePlayActivity5CInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    // 原样抛出受检异常，不做包装
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Bridges to the superclass callbacks, so the static bodies keep the default
     * RecyclerView.OnScrollListener behavior.
     */
    private void super$onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    private void super$onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

}
