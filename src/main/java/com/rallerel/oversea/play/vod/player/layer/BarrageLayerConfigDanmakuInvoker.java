/*
 * Hands the BarrageLayer at state index 0 and the JoinPoint at index 1 to
 * BarrageLayer.configDanmakuImpl, and returns null without reading run's own args.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BarrageLayerConfigDanmakuInvoker extends JoinPointInvoker {

    public BarrageLayerConfigDanmakuInvoker(Object[] argsObjects) {
        super(argsObjects);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        BarrageLayer.configDanmakuImpl((BarrageLayer)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }

}
