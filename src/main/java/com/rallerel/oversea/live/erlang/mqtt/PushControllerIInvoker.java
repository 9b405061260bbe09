package com.rallerel.oversea.live.erlang.mqtt;

// Closure that runs the original method body with the captured arguments.
public class PushControllerIInvoker extends aop.JoinPointInvoker {
    public PushControllerIInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws java.lang.Throwable {
        // The release body may throw, and that propagates as is. Slot 0 must be the controller and
        // slot 1 the join point.
        ErlangMqttPushController.releaseMqttInternal((ErlangMqttPushController) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
        return null;
    }
}
