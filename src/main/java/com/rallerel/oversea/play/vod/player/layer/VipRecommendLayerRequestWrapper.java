/*
 * Around closure that calls VipRecommendLayer.requestVipRecommendBody with the layer and join
 * point held in state, returning null because the body returns nothing.
 */
package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VipRecommendLayerRequestWrapper extends AroundClosure {
    public VipRecommendLayerRequestWrapper(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) {
        VipRecommendLayer.requestVipRecommendBody((VipRecommendLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
