/*
 * Runs BarrageLayer.handleDanmaku with the layer in state[0], the IDanmakus cast from state[1] and
 * the join point in state[2]; it ignores args and returns null.
 */
package com.rallerel.player.barrage.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DanmakuLayerClosure extends AroundClosure {
    public DanmakuLayerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        BarrageLayer.handleDanmaku((BarrageLayer) state[0], (master.flame.danmaku.danmaku.model.IDanmakus) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
