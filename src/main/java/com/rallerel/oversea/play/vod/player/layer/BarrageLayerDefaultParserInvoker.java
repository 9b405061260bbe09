/*
 * Returns the object that BarrageLayer.createDefaultParser yields for the BarrageLayer and
 * JoinPoint kept in state, passing it back unchanged as run's result.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BarrageLayerDefaultParserInvoker extends JoinPointInvoker {

    public BarrageLayerDefaultParserInvoker(Object[] argsObjects) {
        super(argsObjects);
    }

    @Override
    public Object run(Object[] args) {
        return BarrageLayer.createDefaultParser((BarrageLayer)this.state[0], (JoinPoint)this.state[1]);
    }

}
