/*
 * Calls VipRecommendLayer.showBody with the stored VipRecommendLayer, slot 1 converted through
 * ArgConverter.toInt, the String in slot 2 and the JoinPoint in slot 3. It returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class VipRecommendLayerShowInvoker extends JoinPointInvoker {
    public VipRecommendLayerShowInvoker(Object[] array) {
        super(array);
    }

    @Override
    public Object invoke(Object[] array) {
        VipRecommendLayer.showBody((VipRecommendLayer) this.args[0], ArgConverter.toInt(this.args[1]), (String) this.args[2], (JoinPoint) this.args[3]);
        return null;
    }
}
