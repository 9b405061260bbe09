/*
 * Feeds BarrageLayer.computeLinesFromPref the target, the number that ArgConverter.unboxNumber
 * extracts from state index 1, and the JoinPoint at index 2; run itself returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BarrageLayerLinesFromPrefInvoker extends JoinPointInvoker {

    public BarrageLayerLinesFromPrefInvoker(Object[] argsObjects) {
        super(argsObjects);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        BarrageLayer.computeLinesFromPref((BarrageLayer)this.state[0], ArgConverter.unboxNumber(this.state[1]), (JoinPoint)this.state[2]);
        return null;
    }

}
