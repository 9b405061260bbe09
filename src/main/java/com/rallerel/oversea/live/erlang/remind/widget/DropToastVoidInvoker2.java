package com.rallerel.oversea.live.erlang.remind.widget;

// Closure that runs the original method body with the captured arguments.
public class DropToastVoidInvoker2 extends aop.JoinPointInvoker {
    public DropToastVoidInvoker2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 is the toast and slot 1 the join point. The caller always gets null.
        ErlangLiveDropToast.startHideAnimation((ErlangLiveDropToast) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
        return null;
    }
}
