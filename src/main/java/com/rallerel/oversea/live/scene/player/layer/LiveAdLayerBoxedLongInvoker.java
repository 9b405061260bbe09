/*
 * Replays LiveAdLayer.networkChangeAdvice from the stored state. Slot 0 is the layer, slot 1 is
 * turned into an int by ArgConverter.intValue, and slot 2 is the JoinPoint. Returns null.
 */
package com.rallerel.oversea.live.scene.player.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveAdLayerBoxedLongInvoker extends JoinPointInvoker{
   public LiveAdLayerBoxedLongInvoker(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) throws Throwable{
     Object[] rawParams = this.state;
     LiveAdLayer.networkChangeAdvice((LiveAdLayer) rawParams[0], ArgConverter.intValue(rawParams[1]), (JoinPoint) rawParams[2]);
     return null;
   }
}
