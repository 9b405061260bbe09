/*
 * Runs BarrageLayer.writeBarrageImpl for the BarrageLayer and JoinPoint held at state indexes 0
 * and 1, and returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BarrageLayerWriteBarrageInvoker extends JoinPointInvoker {

    public BarrageLayerWriteBarrageInvoker(Object[] argsObjects) {
        super(argsObjects);
    }

    @Override
    public Object run(Object[] args) {
        BarrageLayer.writeBarrageImpl((BarrageLayer)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }

}
