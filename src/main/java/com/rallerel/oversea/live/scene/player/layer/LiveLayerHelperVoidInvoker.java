/*
 * Forwards the helper in state slot 0 and the JoinPoint in slot 1 to LiveLayerHelper.runCreate.
 * Returns null, and the run argument is unused.
 */
package com.rallerel.oversea.live.scene.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveLayerHelperVoidInvoker extends JoinPointInvoker{
   public LiveLayerHelperVoidInvoker(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) {
     Object[] rawParams = this.state;
     LiveLayerHelper.runCreate((LiveLayerHelper) rawParams[0], (JoinPoint) rawParams[1]);
     return null;
   }
}
