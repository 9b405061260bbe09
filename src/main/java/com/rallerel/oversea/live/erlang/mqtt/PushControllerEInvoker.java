package com.rallerel.oversea.live.erlang.mqtt;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveMqttTokenData;

// Closure that runs the original method body with the captured arguments.
public class PushControllerEInvoker extends aop.JoinPointInvoker {
    public PushControllerEInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 1 must hold token data. Any other type fails this cast with a ClassCastException
        // when run is called.
        ErlangMqttPushController.connectAdvice((ErlangMqttPushController) this.state[0], (ErlangLiveMqttTokenData) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
        return null;
    }
}
