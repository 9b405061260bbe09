/*
 * Passes three stored slots to VipRecommendLayer.loadBody: the VipRecommendLayer, a
 * VipRecommendEntity and the JoinPoint. A null entity slot survives its cast unchanged, and invoke
 * returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.play.vod.entity.VipRecommendEntity;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class VipRecommendLayerLoadInvoker extends JoinPointInvoker {
    public VipRecommendLayerLoadInvoker(Object[] array) {
        super(array);
    }

    @Override
    public Object invoke(Object[] array) {
        VipRecommendLayer.loadBody((VipRecommendLayer) this.args[0], (VipRecommendEntity) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
