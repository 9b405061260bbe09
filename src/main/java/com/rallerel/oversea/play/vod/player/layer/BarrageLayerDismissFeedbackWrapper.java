/*
 * Around closure that runs BarrageLayer.dismissFeedbackIfShowing for the layer in state slot 0,
 * passing the join point from slot 1; the argument to run is not read.
 */
package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BarrageLayerDismissFeedbackWrapper extends AroundClosure {
    public BarrageLayerDismissFeedbackWrapper(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) {
        BarrageLayer.dismissFeedbackIfShowing((BarrageLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
