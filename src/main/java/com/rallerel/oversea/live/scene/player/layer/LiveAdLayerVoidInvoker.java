/*
 * Passes state slot 0 (the LiveAdLayer) and slot 1 (the JoinPoint) to
 * LiveAdLayer.skipAdPlayAdvice. Returns null and ignores the array given to run.
 */
package com.rallerel.oversea.live.scene.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveAdLayerVoidInvoker extends JoinPointInvoker{
   public LiveAdLayerVoidInvoker(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) {
     Object[] rawParams = this.state;
     LiveAdLayer.skipAdPlayAdvice((LiveAdLayer) rawParams[0], (JoinPoint) rawParams[1]);
     return null;
   }
}
