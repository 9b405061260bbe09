/*
 * Delegates to BarrageLayer.loadBufferedDanmakus with the BarrageLayer target and JoinPoint read
 * from state, and returns null; exceptions from that call propagate out of run.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BarrageLayerBufferedDanmakusInvoker extends JoinPointInvoker {

    public BarrageLayerBufferedDanmakusInvoker(Object[] argsObjects) {
        super(argsObjects);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        BarrageLayer.loadBufferedDanmakus((BarrageLayer)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }

}
