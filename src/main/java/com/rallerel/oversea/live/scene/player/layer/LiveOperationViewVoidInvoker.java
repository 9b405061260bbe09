/*
 * Calls LiveOperationView.switchCamera$Advice with the view from state slot 0 and the JoinPoint
 * from slot 1. Any Throwable propagates out of run; otherwise run returns null.
 */
package com.rallerel.oversea.live.scene.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveOperationViewVoidInvoker extends JoinPointInvoker{
   public LiveOperationViewVoidInvoker(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) throws Throwable{
     Object[] rawParams = this.state;
     LiveOperationView.switchCamera$Advice((LiveOperationView) rawParams[0], (JoinPoint) rawParams[1]);
     return null;
   }
}
