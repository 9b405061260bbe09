/*
 * Around closure that passes the layer, a VipRecommendEntity and the join point from state to
 * VipRecommendLayer.showVipRecommendBody. run declares Throwable, so whatever the body throws
 * propagates to its caller.
 */
package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.play.vod.entity.VipRecommendEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VipRecommendLayerShowWrapper extends AroundClosure {
    public VipRecommendLayerShowWrapper(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) throws Throwable{
        VipRecommendLayer.showVipRecommendBody((VipRecommendLayer) state[0], (VipRecommendEntity) state[1], (JoinPoint) state[2]);
        return null;
    }
}
