/*
 * Around closure that calls RemindLayer.clearLoadingState with the layer and join point captured
 * in state, for the aspect to proceed into that body.
 */
package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RemindLayerClearLoadingStateWrapper extends AroundClosure {
    public RemindLayerClearLoadingStateWrapper(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) {
        RemindLayer.clearLoadingState((RemindLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
