/*
 * Calls LiveLayerHelper.runDestroy with the helper in state slot 0 and the JoinPoint in slot 1.
 * Returns null because the call is void.
 */
package com.rallerel.oversea.live.scene.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveLayerHelperJoinPointInvoker extends JoinPointInvoker{
   public LiveLayerHelperJoinPointInvoker(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) {
     Object[] rawParams = this.state;
     LiveLayerHelper.runDestroy((LiveLayerHelper) rawParams[0], (JoinPoint) rawParams[1]);
     return null;
   }
}
