/*
 * Calls LiveLayerHelper.runStart with the helper from state slot 0 and the JoinPoint from slot 1.
 * The void call is reported as null.
 */
package com.rallerel.oversea.live.scene.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveLayerHelperVoidInvokerB extends JoinPointInvoker{
   public LiveLayerHelperVoidInvokerB(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) {
     Object[] rawParams = this.state;
     LiveLayerHelper.runStart((LiveLayerHelper) rawParams[0], (JoinPoint) rawParams[1]);
     return null;
   }
}
