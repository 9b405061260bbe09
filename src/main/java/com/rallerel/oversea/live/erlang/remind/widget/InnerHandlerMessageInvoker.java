package com.rallerel.oversea.live.erlang.remind.widget;

// Closure that runs the original method body with the captured arguments.
public class InnerHandlerMessageInvoker extends aop.JoinPointInvoker {
    public InnerHandlerMessageInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws java.lang.Throwable {
        // Slot 0 is the handler and slot 1 the message. Exceptions from dispatch propagate because
        // run declares Throwable.
        ErlangLiveDropToast.InnerHandler.dispatchMessage((ErlangLiveDropToast.InnerHandler) this.state[0], (android.os.Message) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
        return null;
    }
}
