/*
 * Calls VipRecommendLayer.closeBody with the VipRecommendLayer in slot 0 and the JoinPoint in slot
 * 1. It returns null once the call completes.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class VipRecommendLayerCloseInvoker extends JoinPointInvoker {
    public VipRecommendLayerCloseInvoker(Object[] array) {
        super(array);
    }

    @Override
    public Object invoke(Object[] array) {
        VipRecommendLayer.closeBody((VipRecommendLayer) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
