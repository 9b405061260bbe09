/*
 * Lets a call captured at an AspectJ join point be run later. The constructor hands the argument
 * array to the superclass, and run casts each slot back to its parameter type and calls
 * MqttHttpCallback.handleFailure.
 */
package com.rallerel.oversea.live.erlang.mqtt;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveMqttTokenData;

// Closure that runs the original method body with the captured arguments.
public class MqttHttpCallbackInvoker extends aop.JoinPointInvoker {
    public MqttHttpCallbackInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slots 2 and 3 are unboxed. The slot order must match the parameter order, or the casts
        // throw ClassCastException.
        ErlangMqttChatHelper.MqttHttpCallback.handleFailure((ErlangMqttChatHelper.MqttHttpCallback) this.state[0], (ErlangLiveMqttTokenData) this.state[1], aop.ValueConversions.unbox(this.state[2]), aop.ValueConversions.unbox(this.state[3]), (String) this.state[4], (Throwable) this.state[5], (org.aspectj.lang.JoinPoint) this.state[6]);
        return null;
    }
}
