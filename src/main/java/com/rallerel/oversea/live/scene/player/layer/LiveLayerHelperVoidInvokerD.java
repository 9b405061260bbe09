/*
 * Replays LiveLayerHelper.runPause with state slot 0 cast to the helper and slot 1 to the
 * JoinPoint. Returns null after the call completes.
 */
package com.rallerel.oversea.live.scene.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveLayerHelperVoidInvokerD extends JoinPointInvoker{
   public LiveLayerHelperVoidInvokerD(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) {
     Object[] rawParams = this.state;
     LiveLayerHelper.runPause((LiveLayerHelper) rawParams[0], (JoinPoint) rawParams[1]);
     return null;
   }
}
