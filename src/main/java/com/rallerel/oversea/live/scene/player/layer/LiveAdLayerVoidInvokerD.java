/*
 * Calls LiveAdLayer.playAdStartAdvice with the layer cast from state slot 0 and the JoinPoint from
 * slot 1. Returns null, and the run argument is unused.
 */
package com.rallerel.oversea.live.scene.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveAdLayerVoidInvokerD extends JoinPointInvoker{
   public LiveAdLayerVoidInvokerD(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) {
     Object[] rawParams = this.state;
     LiveAdLayer.playAdStartAdvice((LiveAdLayer) rawParams[0], (JoinPoint) rawParams[1]);
     return null;
   }
}
