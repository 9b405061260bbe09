/*
 * Closure that replays MultipleVideoLayer.onBeaconEvent with the layer, a VideoVipMessage and the
 * JoinPoint from slots 0 to 2. A null message passes its cast and reaches the target unchanged.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import player.message.VideoVipMessage;

import org.aspectj.lang.JoinPoint;

public class ProceedMultipleVideoLayerEntity extends aspectj.AroundClosure {
    public ProceedMultipleVideoLayerEntity(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.a;
        MultipleVideoLayer.onBeaconEvent((MultipleVideoLayer) state[0], (VideoVipMessage) state[1], (JoinPoint) state[2]);
        return null;
    }
}
