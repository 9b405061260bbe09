package com.rallerel.oversea.live.erlang.mqtt;

// Closure that runs the original method body with the captured arguments.
public class PushControllerJInvoker extends aop.JoinPointInvoker {
    public PushControllerJInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // This always returns null. Slot 0 is the controller and slot 1 is the join point.
        ErlangMqttPushController.releaseAdvice((ErlangMqttPushController) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
        return null;
    }
}
