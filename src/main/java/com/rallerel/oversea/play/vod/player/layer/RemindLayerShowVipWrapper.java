/*
 * Around closure for RemindLayer.showVipBody that reads the layer and join point from state; run
 * declares Throwable so exceptions from the body reach the aspect.
 */
package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RemindLayerShowVipWrapper extends AroundClosure {
    public RemindLayerShowVipWrapper(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) throws Throwable{
        RemindLayer.showVipBody((RemindLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
