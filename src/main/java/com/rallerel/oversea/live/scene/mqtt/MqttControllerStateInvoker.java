/*
 * Wraps a call to LiveMqttPushController.reconnectBody as a JoinPointInvoker, unpacking the
 * controller and join point from state positions 0 and 1.
 */
package com.rallerel.oversea.live.scene.mqtt;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MqttControllerStateInvoker extends JoinPointInvoker {

    public MqttControllerStateInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] objs = state;
        LiveMqttPushController.reconnectBody((LiveMqttPushController) objs[0], (JoinPoint) objs[1]);
        return null;
    }

}
