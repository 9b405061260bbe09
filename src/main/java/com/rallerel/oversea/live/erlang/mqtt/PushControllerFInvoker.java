package com.rallerel.oversea.live.erlang.mqtt;

// Closure that runs the original method body with the captured arguments.
public class PushControllerFInvoker extends aop.JoinPointInvoker {
    public PushControllerFInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // This always returns null. Slot 0 is the controller and slot 1 is the join point.
        ErlangMqttPushController.disconnectAdvice((ErlangMqttPushController) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
        return null;
    }
}
