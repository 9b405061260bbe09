/*
 * Calls BarrageLayer.isLastSecondImpl with the target, a value that ArgConverter.unboxValue takes
 * from state index 1, and the JoinPoint at index 2, then boxes the boolean result.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BarrageLayerLastSecondInvoker extends JoinPointInvoker {

    public BarrageLayerLastSecondInvoker(Object[] argsObjects) {
        super(argsObjects);
    }

    @Override
    public Object run(Object[] args) {
        return ArgConverter.booleanObject(BarrageLayer.isLastSecondImpl((BarrageLayer)this.state[0], ArgConverter.unboxValue(this.state[1]), (JoinPoint)this.state[2]));
    }

}
