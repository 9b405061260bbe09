/*
 * Wraps a call to LiveMqttPushController.connectBody as a JoinPointInvoker, unpacking the
 * controller, LiveMqttTokenData and join point from state positions 0, 1 and 2, and always
 * returning null.
 */
package com.rallerel.oversea.live.scene.mqtt;

import aspectruntime.JoinPointInvoker;

import com.rallerel.oversea.live.scene.bean.LiveMqttTokenData;

import org.aspectj.lang.JoinPoint;

public class MqttTokenRefreshInvoker extends JoinPointInvoker {

    public MqttTokenRefreshInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] objs = state;
        LiveMqttPushController.connectBody((LiveMqttPushController) objs[0], (LiveMqttTokenData) objs[1], (JoinPoint) objs[2]);
        return null;
    }

}
