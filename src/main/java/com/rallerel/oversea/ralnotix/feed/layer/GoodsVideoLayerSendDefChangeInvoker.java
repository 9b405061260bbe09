/*
 * Calls GoodsVideoLayer.sendDefChange with four state slots in order: the layer, an int via
 * ArgConverter.toInt, a String cast directly, and the JoinPoint, then returns null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class GoodsVideoLayerSendDefChangeInvoker extends JoinPointInvoker {
    public GoodsVideoLayerSendDefChangeInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        GoodsVideoLayer.sendDefChange((GoodsVideoLayer) state[0], ArgConverter.toInt(state[1]), (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
