/*
 * Forwards the stored VipRecommendLayer and JoinPoint to VipRecommendLayer.dismissBody. It ignores
 * invoke's own parameter and returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class VipRecommendLayerDismissInvoker extends JoinPointInvoker {
    public VipRecommendLayerDismissInvoker(Object[] array) {
        super(array);
    }

    @Override
    public Object invoke(Object[] array) {
        VipRecommendLayer.dismissBody((VipRecommendLayer) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
