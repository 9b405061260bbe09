/*
 * Scroll listener that sends action 2 to the fragment's action view model whenever the list
 * actually moves. onScrolled does not do the work itself. It builds a join point from the static
 * part prepared at class load and packs its arguments into an OnScrolledInvoker, whose run calls
 * reportScrollAction. It then hands that invoker to the aspect's excuteWithTryCatch.
 */
package com.rallerel.oversea.entrance;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import aopreflect.JoinPointFactory;

import aopruntime.ArgConverter;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

class SearchMainContentFragment$1 extends RecyclerView.OnScrollListener {
    /**
     * Built once by initl during static initialization, so every onScrolled call reuses it to make
     * its join point.
     */
    public static JoinPoint.StaticPart onScrolledStaticPart;
    /**
     * Owning fragment, which reportScrollAction reads through accessActionViewModel.
     */
    public final SearchMainContentFragment this$0;

    static {
        initl();
    }

    public SearchMainContentFragment$1(SearchMainContentFragment this$0) {
        this.this$0 = this$0;
    }

    /**
     * Describes onScrolled for the join points: its declaring class, parameter types and names,
     * and void return.
     */
    private static void initl() {
        JoinPointFactory factory = new JoinPointFactory("SearchMainContentFragment.java", SearchMainContentFragment$1.class);
        onScrolledStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onScrolled", "com.rallerel.oversea.entrance.SearchMainContentFragment$1",
                "androidx.recyclerview.widget.RecyclerView:int:int", "recyclerView:dx:dy", "", "void"), 99);
    }

    public static final void reportScrollAction(SearchMainContentFragment$1 listener, RecyclerView recyclerView, int dx, int dy, JoinPoint joinPoint) {
        // toggleInputVisibility handles action 2 as hide. RecyclerView also calls onScrolled with
        // 0, 0 after a layout, which is not a scroll and does not hide the keyboard.
        if (dx == 0 && dy == 0) {
            return;
        }
        SearchMainContentFragment.accessActionViewModel(listener.this$0).onStateChanged(2);
    }

    @Override
    @WithTryCatchRuntime
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        try {
            // The join point carries dx and dy boxed, since its argument array holds objects.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgArray(onScrolledStaticPart, this, this,
                    new Object[]{recyclerView, ArgConverter.boxInt(dx), ArgConverter.boxInt(dy)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The order here must match the casts in OnScrolledInvoker.run: listener, view, dx,
            // dy, join point.
            Object[] values = {this, recyclerView, ArgConverter.boxInt(dx), ArgConverter.boxInt(dy), joinPoint};
            aspect.excuteWithTryCatch(new OnScrolledInvoker(values).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Whatever the aspect call throws leaves unchanged and unwrapped.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Throws its argument as is: the cast to T is unchecked and erased, so checked exceptions pass
     * through without being declared. It never returns; the RuntimeException return type only lets
     * callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
