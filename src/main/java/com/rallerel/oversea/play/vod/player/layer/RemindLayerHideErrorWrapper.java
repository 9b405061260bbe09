/*
 * Around closure that forwards the layer and join point held in state to
 * RemindLayer.hideErrorIfShown; the values passed to run are not consulted.
 */
package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RemindLayerHideErrorWrapper extends AroundClosure {
    public RemindLayerHideErrorWrapper(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) {
        RemindLayer.hideErrorIfShown((RemindLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
