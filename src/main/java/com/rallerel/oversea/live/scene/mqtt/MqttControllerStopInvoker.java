/*
 * Wraps a call to LiveMqttPushController.postReleaseMessage as a JoinPointInvoker, taking the
 * controller and join point from state positions 0 and 1.
 */
package com.rallerel.oversea.live.scene.mqtt;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MqttControllerStopInvoker extends JoinPointInvoker {

    public MqttControllerStopInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objs = state;
        LiveMqttPushController.postReleaseMessage((LiveMqttPushController) objs[0], (JoinPoint) objs[1]);
        return null;
    }

}
