/*
 * Runs VipRecommendLayer.refreshBody with the VipRecommendLayer in slot 0 and the JoinPoint in
 * slot 1. The return value is always null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class VipRecommendLayerRefreshInvoker extends JoinPointInvoker {
    public VipRecommendLayerRefreshInvoker(Object[] array) {
        super(array);
    }

    @Override
    public Object invoke(Object[] array) {
        VipRecommendLayer.refreshBody((VipRecommendLayer) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
