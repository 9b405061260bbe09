/*
 * Handles taps on the credits toast's action text. onClick packs the listener, the view and a join
 * point built from onClickPointcut into an OnClickClosure and passes it to
 * LibTryCatchRuntimeAspect, while onClickImpl holds the click behaviour with a matching parameter
 * list. The static block fills onClickPointcut at class load, before any click can arrive.
 */
package com.rallerel.player.widget;

import android.view.View;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CreditsReceiveClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickPointcut = null;
    final CreditsReceiveToast toast;

    CreditsReceiveClickListener(CreditsReceiveToast creditsReceiveToast) {
        this.toast = creditsReceiveToast;
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(View view) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnClickClosure(new Object[]{this, view, Factory.makeJP(onClickPointcut, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onClickImpl(CreditsReceiveClickListener listener, View view, JoinPoint jp) {
        // Queues the hide with zero delay in place of any pending timed hide; because it is
        // posted, it runs only after this method returns.
        listener.toast.hide(0);
        switch (listener.toast.entity.data.toast_type) {
            case 1:
                listener.toast.jump();
                return;
            case 2:
                listener.toast.take();
                return;
            default:
                return;
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CreditsReceiveToast.java", CreditsReceiveClickListener.class);
        onClickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "", "android.view.View", "", "", "void"), 96);
    }

    // Throws the given throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initJoinPoints();
    }
}
