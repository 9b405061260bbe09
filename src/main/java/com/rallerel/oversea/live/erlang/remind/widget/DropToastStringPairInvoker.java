package com.rallerel.oversea.live.erlang.remind.widget;

// Closure that runs the original method body with the captured arguments.
public class DropToastStringPairInvoker extends aop.JoinPointInvoker {
    public DropToastStringPairInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slots 1 and 2 are both strings. Swapping them still compiles and runs but passes the
        // texts in reverse.
        ErlangLiveDropToast.updateTexts((ErlangLiveDropToast) this.state[0], (String) this.state[1], (String) this.state[2], (org.aspectj.lang.JoinPoint) this.state[3]);
        return null;
    }
}
