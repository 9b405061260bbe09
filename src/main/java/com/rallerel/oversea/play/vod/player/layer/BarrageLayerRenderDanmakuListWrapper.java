/*
 * Around closure that passes the layer, a raw List and the join point from state to
 * BarrageLayer.renderDanmakuList. The list is cast without checking element types, so any contents
 * pass through.
 */
package com.rallerel.oversea.play.vod.player.layer;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BarrageLayerRenderDanmakuListWrapper extends AroundClosure {
    public BarrageLayerRenderDanmakuListWrapper(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) {
        BarrageLayer.renderDanmakuList((BarrageLayer) state[0], (List) state[1], (JoinPoint) state[2]);
        return null;
    }
}
