/*
 * Calls MultipleVideoLayer.updateVipViewState with the layer from state slot 0, a boolean from
 * slot 1 via ArgConverter.toBoolean and the JoinPoint from slot 2, then returns null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MultipleVideoLayerUpdateVipViewStateInvoker extends JoinPointInvoker {
    public MultipleVideoLayerUpdateVipViewStateInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MultipleVideoLayer.updateVipViewState((MultipleVideoLayer) state[0], ArgConverter.toBoolean(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
