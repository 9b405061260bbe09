package com.rallerel.oversea.live.erlang.remind.widget;

// Closure that runs the original method body with the captured arguments.
public class DropToastInner5AnimatorInvoker extends aop.JoinPointInvoker {
    public DropToastInner5AnimatorInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 1 must be the Animator passed to the end callback. The caller always gets null.
        ErlangLiveDropToast$5.handleAnimationEnd((ErlangLiveDropToast$5) this.state[0], (android.animation.Animator) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
        return null;
    }
}
