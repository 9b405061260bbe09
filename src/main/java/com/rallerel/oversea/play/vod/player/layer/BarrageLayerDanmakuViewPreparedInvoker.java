/*
 * Asks BarrageLayer.isDanmakuViewPreparedImpl about the BarrageLayer and JoinPoint held in state,
 * and returns that boolean as an object via ArgConverter.booleanObject.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BarrageLayerDanmakuViewPreparedInvoker extends JoinPointInvoker {

    public BarrageLayerDanmakuViewPreparedInvoker(Object[] argsObjects) {
        super(argsObjects);
    }

    @Override
    public Object run(Object[] args) {
        return ArgConverter.booleanObject(BarrageLayer.isDanmakuViewPreparedImpl((BarrageLayer)this.state[0], (JoinPoint)this.state[1]));
    }

}
