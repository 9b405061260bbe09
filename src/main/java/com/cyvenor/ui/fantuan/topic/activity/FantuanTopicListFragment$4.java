/*
 * Turns pull-to-refresh off while the topic list scrolls and back on once scrolling stops at the
 * very top. onScrolled disables the fragment's refresh layout on any positive dy.
 * onScrollStateChanged wraps its call in an AspectJ join point and hands it to the try-catch
 * aspect. The logic itself lives in onScrollStateChangedBody, which re-enables refresh only when
 * item 0 is fully in place. The fragment and layout manager come from the fragment that registers
 * this listener.
 */
package com.cyvenor.ui.fantuan.topic.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class FantuanTopicListFragment$4 extends RecyclerView.OnScrollListener {
    /**
     * Static AspectJ descriptor for onScrollStateChanged. It is built once in the static block, so
     * it exists before any instance can receive a scroll event.
     */
    private static JoinPoint.StaticPart onScrollStateChangedPoint = null;
    final FantuanTopicListFragment fragment;
    final LinearLayoutManagerWrapper wrapper;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("FantuanTopicListFragment.java", FantuanTopicListFragment$4.class);
        onScrollStateChangedPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onScrollStateChanged", "com.cyvenor.ui.fantuan.topic.activity.FantuanTopicListFragment$4", "androidx.recyclerview.widget.RecyclerView:int", "recyclerView:newState", "", "void"), 199);
    }

    FantuanTopicListFragment$4(FantuanTopicListFragment fantuanTopicListFragment, LinearLayoutManagerWrapper linearLayoutManagerWrapper) {
        super();
        this.fragment = fantuanTopicListFragment;
        this.wrapper = linearLayoutManagerWrapper;
    }

    @Override
    @WithTryCatchRuntime
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        try {
            // Receiver, arguments and join point are packed into an array so the aspect can run
            // the scroll-state logic inside its own try-catch.
            JoinPoint makeJP = Factory.makeJP(onScrollStateChangedPoint, this, this, recyclerView, Conversions.intObject(newState));
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = {this, recyclerView, Conversions.intObject(newState), makeJP};
            aspectOf.excuteWithTryCatch(new OnScrollStateChangedClosure(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    final static void onScrollStateChangedBody(FantuanTopicListFragment$4 anon, RecyclerView recyclerView, int newState, JoinPoint make) {
        anon.superOnScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            //滚动到顶部,恢复下拉刷新
            if (anon.wrapper.findFirstVisibleItemPosition() == 0) {
                if (!anon.fragment.mPtrFrameLayout.isEnabled()) {

                    // Item 0 being first visible is not enough. Its holder must also exist and its
                    // top must not be above the list's top. A partly scrolled-off first row
                    // therefore keeps refresh disabled until it is fully back in place.
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
                    if (holder != null && holder.itemView.getTop() >= 0)
                        anon.fragment.mPtrFrameLayout.setEnabled(true);
                }
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A positive dy means the content moved up. Disabling refresh here keeps a pull gesture
        // from starting while the list is away from its top. The null check guards against the
        // bound layout being absent.
        if (dy > 0) {
            //上滚时，不能下拉刷新
            if (this.fragment.mPtrFrameLayout != null && this.fragment.mPtrFrameLayout.isEnabled()) {
                this.fragment.mPtrFrameLayout.setEnabled(false);
            }
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The static body cannot call super itself, so it reaches the base implementation through this
     * bridge.
     */
    private void superOnScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
