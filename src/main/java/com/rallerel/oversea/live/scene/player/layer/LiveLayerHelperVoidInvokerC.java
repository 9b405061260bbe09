/*
 * Passes the stored helper in slot 0 and the JoinPoint in slot 1 to LiveLayerHelper.runResume.
 * Returns null and ignores the array handed to run.
 */
package com.rallerel.oversea.live.scene.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveLayerHelperVoidInvokerC extends JoinPointInvoker{
   public LiveLayerHelperVoidInvokerC(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) {
     Object[] rawParams = this.state;
     LiveLayerHelper.runResume((LiveLayerHelper) rawParams[0], (JoinPoint) rawParams[1]);
     return null;
   }
}
