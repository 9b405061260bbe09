/*
 * Around closure that runs RemindLayer.applyReplayView with the layer from state slot 0 and the
 * join point from slot 1, returning null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RemindLayerApplyReplayViewWrapper extends AroundClosure {
    public RemindLayerApplyReplayViewWrapper(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) {
        RemindLayer.applyReplayView((RemindLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
