/*
 * Replays a captured connectMqtt call from three state slots: the controller, the token data and
 * the join point.
 */
package com.rallerel.oversea.live.erlang.mqtt;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveMqttTokenData;

// Closure that runs the original method body with the captured arguments.
public class PushControllerGInvoker extends aop.JoinPointInvoker {
    public PushControllerGInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws java.lang.Throwable {
        ErlangMqttPushController.connectMqtt((ErlangMqttPushController) this.state[0], (ErlangLiveMqttTokenData) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
        return null;
    }
}
