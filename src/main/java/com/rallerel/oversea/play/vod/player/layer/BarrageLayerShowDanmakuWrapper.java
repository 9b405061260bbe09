/*
 * Around closure that runs BarrageLayer.showDanmakuImpl with the layer and join point captured
 * when the closure was built, in the same way as the hide wrapper.
 */
package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BarrageLayerShowDanmakuWrapper extends AroundClosure {
    public BarrageLayerShowDanmakuWrapper(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) {
        BarrageLayer.showDanmakuImpl((BarrageLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
