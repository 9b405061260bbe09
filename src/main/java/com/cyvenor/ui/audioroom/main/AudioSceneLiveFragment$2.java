/*
 * Extends H5Callback for an AudioSceneLiveFragment so that closing the H5 page or its entrance
 * also updates the fragment's float view. Each override builds a JoinPoint from a static part set
 * up in the static initializer and passes a closure holding itself and that JoinPoint to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch; the work sits in the static onCloseH5Body and
 * closeEntranceBody.
 */
package com.cyvenor.ui.audioroom.main;

import com.rallerel.imgo.h5.callback.H5Callback;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AudioSceneLiveFragment$2 extends H5Callback {
    private static JoinPoint.StaticPart closeEntrancePointcut = null;
    private static JoinPoint.StaticPart closeEntrancePointcut2 = null;
    final AudioSceneLiveFragment fragment;

    static {
        initPointcuts();
    }

    private static void initPointcuts() {
        Factory factory = new Factory("AudioSceneLiveFragment.java", AudioSceneLiveFragment$2.class);
        closeEntrancePointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCloseH5", "com.cyvenor.ui.audioroom.main.AudioSceneLiveFragment$2", "", "", "", "void"), 852);
        closeEntrancePointcut2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "closeEntrance", "com.cyvenor.ui.audioroom.main.AudioSceneLiveFragment$2", "", "", "", "void"),
                859);
    }

    AudioSceneLiveFragment$2(AudioSceneLiveFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Runs the inherited onCloseH5 first, then tells mLiveFloatView that the H5 page closed.
     */
    static final void onCloseH5Body(AudioSceneLiveFragment$2 self, JoinPoint joinPoint) {
        self.superOnCloseH5();
        self.fragment.mLiveFloatView.onH5Closed();
    }

    @Override
    @WithTryCatchRuntime
    public void onCloseH5() {
        try {
            JoinPoint make = Factory.makeJP(closeEntrancePointcut, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SceneOnStartClosure(new Object[]{this, make}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables out of the aspect call are rethrown as they are, checked or not.
            throw rethrow(throwable);
        }
    }

    /**
     * Base behaviour runs first, then the float view is told the entrance closed, and last the
     * fragment hides its web view.
     */
    static final void closeEntranceBody(AudioSceneLiveFragment$2 self, JoinPoint joinPoint) {
        self.superCloseEntrance();
        self.fragment.mLiveFloatView.onEntranceClosed();
        self.fragment.hideWebView();
    }

    @Override
    @WithTryCatchRuntime
    public void closeEntrance() {
        try {
            JoinPoint make = Factory.makeJP(closeEntrancePointcut2, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SceneOnStopClosure(new Object[]{this, make}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * A static body method cannot use super on its self argument, so these instance helpers expose
     * the H5Callback versions to onCloseH5Body and closeEntranceBody.
     */
    private void superOnCloseH5() {
        super.onCloseH5();
    }

    private void superCloseEntrance() {
        super.closeEntrance();
    }
}
