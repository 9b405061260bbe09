package com.rallerel.oversea.live.erlang.mqtt;

// Closure that runs the original method body with the captured arguments.
public class PushControllerKInvoker extends aop.JoinPointInvoker {
    public PushControllerKInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws java.lang.Throwable {
        // Anything the reconnect body throws passes through unchanged, since run declares
        // Throwable. The caller always receives null.
        ErlangMqttPushController.reconnectMqtt((ErlangMqttPushController) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
        return null;
    }
}
