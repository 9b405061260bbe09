/*
 * Replays LiveAdLayer.onAdClickAdvice from the stored state array. Slot 0 is the layer, slot 1 the
 * AdWidgetInfoImp and slot 2 the JoinPoint. The array passed to run is not read, and run returns
 * null.
 */
package com.rallerel.oversea.live.scene.player.layer;

import aop.JoinPointInvoker;
import com.teltenix.ads.api.AdWidgetInfoImp;
import org.aspectj.lang.JoinPoint;

public class LiveAdLayerAdWidgetInfoInvoker extends JoinPointInvoker{
   public LiveAdLayerAdWidgetInfoInvoker(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) throws Throwable{
     Object[] rawParams = this.state;
     LiveAdLayer.onAdClickAdvice((LiveAdLayer) rawParams[0], (AdWidgetInfoImp) rawParams[1], (JoinPoint) rawParams[2]);
     return null;
   }
}
