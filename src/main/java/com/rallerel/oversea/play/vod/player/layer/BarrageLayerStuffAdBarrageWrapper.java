/*
 * Around closure that hands the layer, a BarrageAdView and the join point from state to
 * BarrageLayer.stuffAdBarrageImpl. The caller must fill state in exactly that order.
 */
package com.rallerel.oversea.play.vod.player.layer;

import ads.offline.BarrageAdView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BarrageLayerStuffAdBarrageWrapper extends AroundClosure {
    public BarrageLayerStuffAdBarrageWrapper(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) {
        BarrageLayer.stuffAdBarrageImpl((BarrageLayer) state[0], (BarrageAdView) state[1], (JoinPoint) state[2]);
        return null;
    }
}
