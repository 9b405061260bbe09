package com.rallerel.oversea.live.erlang.remind.widget;

// Closure that runs the original method body with the captured arguments.
public class DropToastInner5Sub1Invoker extends aop.JoinPointInvoker {
    public DropToastInner5Sub1Invoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 is the inner runnable instance and slot 1 the join point. The caller always gets
        // null.
        ErlangLiveDropToast$5$1.handleRun((ErlangLiveDropToast$5$1) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
        return null;
    }
}
