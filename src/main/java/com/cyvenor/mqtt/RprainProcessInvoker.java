/*
 * Unpacks the state array this around closure was built with and runs RprainProcess's advised body
 * with the target, rain entity, activity and join point; run returns null.
 */
package com.cyvenor.mqtt;

import com.rallerel.imgo.base.RootActivity;
import com.rallerel.imgo.redpacket.entity.RedPacketRainMqttEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure for the woven body in RprainProcess.
 */
public class RprainProcessInvoker extends AroundClosure {

    public RprainProcessInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The slots are read by position: 0 target, 1 entity, 2 activity, 3 join point. The
        // constructor's array must keep that order, or a cast fails here.
        RprainProcess.processAroundBody((RprainProcess) this.state[0], (RedPacketRainMqttEntity) this.state[1], (RootActivity) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }
}
