package com.rallerel.oversea.live.erlang.remind.widget;

// Closure that runs the original method body with the captured arguments.
public class DropToastStringInvoker extends aop.JoinPointInvoker {
    public DropToastStringInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 1 must be a String or null. Any other type fails the cast when run is called.
        ErlangLiveDropToast.updateTitle((ErlangLiveDropToast) this.state[0], (String) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
        return null;
    }
}
