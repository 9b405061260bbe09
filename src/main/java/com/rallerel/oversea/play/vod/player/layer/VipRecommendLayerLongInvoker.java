/*
 * Calls VipRecommendLayer.sendTrackingRequests with the VipRecommendLayer, the value that
 * ArgConverter.unboxValue takes from state index 1, and the JoinPoint at index 2, then returns
 * null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class VipRecommendLayerLongInvoker extends JoinPointInvoker {

    public VipRecommendLayerLongInvoker(Object[] argsObjects) {
        super(argsObjects);
    }

    @Override
    public Object run(Object[] args) {
        VipRecommendLayer.sendTrackingRequests((VipRecommendLayer)this.state[0], ArgConverter.unboxValue(this.state[1]), (JoinPoint)this.state[2]);
        return null;
    }

}
