/*
 * Forwards to RemindLayer.updateJustLookVisibility with the RemindLayer, the value that
 * ArgConverter.unboxValue takes from state index 1, and the JoinPoint at index 2, then returns
 * null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class RemindLayerJustLookVisibilityInvoker extends JoinPointInvoker {

    public RemindLayerJustLookVisibilityInvoker(Object[] argsObjects) {
        super(argsObjects);
    }

    @Override
    public Object run(Object[] args) {
        RemindLayer.updateJustLookVisibility((RemindLayer)this.state[0], ArgConverter.unboxValue(this.state[1]), (JoinPoint)this.state[2]);
        return null;
    }

}
