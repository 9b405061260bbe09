/*
 * Scroll listener that asks its enclosing presenter to send a show event with the argument 2 once
 * the list comes to rest. The state-change handler is routed through the crash handler's try-catch
 * aspect. The public method packs its arguments and a join point into a closure, and the aspect
 * runs it. The closure reaches the static body method, which calls the superclass handler before
 * checking the state.
 */
package com.cyvenor.ui.fantuan.search;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class FantuanDynamicPresenter$1 extends RecyclerView.OnScrollListener {
    /**
     * Filled once by the static initializer before any instance exists; each call to
     * onScrollStateChanged builds its runtime join point from it.
     */
    private static JoinPoint.StaticPart onScrollStateChangedPoint = null;
    final FantuanDynamicPresenter presenter;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("FantuanDynamicPresenter.java", FantuanDynamicPresenter$1.class);
        onScrollStateChangedPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onScrollStateChanged", "", "androidx.recyclerview.widget.RecyclerView:int", "recyclerView:newState", "", "void"), 130);
    }

    FantuanDynamicPresenter$1(FantuanDynamicPresenter presenter) {
        this.presenter = presenter;
    }

    // The real body runs through the crash handler's try-catch aspect.
    @Override
    @WithTryCatchRuntime
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onScrollStateChangedPoint, this, this, recyclerView, Conversions.intObject(newState));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The array lists the same values in the same order as the parameters of
            // onScrollStateChangedBody: listener, view, boxed state, join point.
            Object[] args = {this, recyclerView, Conversions.intObject(newState), joinPoint};
            aspect.excuteWithTryCatch(new FantuanDynamicScrollClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // rethrow$ rethrows any Throwable without wrapping, so a checked exception escaping
            // the aspect leaves this method as it was thrown.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Only defers to the superclass; all of this listener's work happens on state changes.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    // Body of onScrollStateChanged, invoked by the aspect closure.
    static final void onScrollStateChangedBody(FantuanDynamicPresenter$1 listener, RecyclerView recyclerView, int newState, JoinPoint joinPoint) {
        listener.super$onScrollStateChanged(recyclerView, newState);
        // State 0 is RecyclerView's idle state, so the event fires only when scrolling has
        // stopped, not while dragging or settling.
        if (newState == 0) {
            listener.presenter.sendShowEvent(2);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static body method reach the superclass handler, which it cannot call through super
     * itself.
     */
    private void super$onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
