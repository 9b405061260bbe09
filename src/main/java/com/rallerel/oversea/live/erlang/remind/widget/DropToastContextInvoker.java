package com.rallerel.oversea.live.erlang.remind.widget;

// Closure that runs the original method body with the captured arguments.
public class DropToastContextInvoker extends aop.JoinPointInvoker {
    public DropToastContextInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // No instance is captured, and slot 0 is the Context. The obtained object is handed back
        // as is.
        return ErlangLiveDropToast.obtain((android.content.Context) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
    }
}
