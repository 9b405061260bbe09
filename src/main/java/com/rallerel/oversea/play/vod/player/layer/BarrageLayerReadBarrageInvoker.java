/*
 * Returns the boolean from BarrageLayer.readBarrageImpl, boxed by ArgConverter.booleanObject, for
 * the BarrageLayer and JoinPoint stored in state slots 0 and 1.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BarrageLayerReadBarrageInvoker extends JoinPointInvoker {

    public BarrageLayerReadBarrageInvoker(Object[] argsObjects) {
        super(argsObjects);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        return ArgConverter.booleanObject(BarrageLayer.readBarrageImpl((BarrageLayer)this.state[0], (JoinPoint)this.state[1]));
    }

}
