/*
 * Wraps a call to LiveMqttPushController.postConnectMessage as a JoinPointInvoker, unpacking the
 * controller, token data and join point from state positions 0 to 2, and always returning null.
 */
package com.rallerel.oversea.live.scene.mqtt;

import aspectruntime.JoinPointInvoker;

import com.rallerel.oversea.live.scene.bean.LiveMqttTokenData;

import org.aspectj.lang.JoinPoint;

public class MqttTokenSetupInvoker extends JoinPointInvoker {

    public MqttTokenSetupInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objs = state;
        LiveMqttPushController.postConnectMessage((LiveMqttPushController) objs[0],(LiveMqttTokenData)objs[1],(JoinPoint)objs[2]);
        return null;
    }

}
