/*
 * Around closure that invokes BarrageLayer.hideDanmakuImpl with the layer and join point stored in
 * state, so the aspect can proceed into the hide logic.
 */
package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BarrageLayerHideDanmakuWrapper extends AroundClosure {
    public BarrageLayerHideDanmakuWrapper(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) {
        BarrageLayer.hideDanmakuImpl((BarrageLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
