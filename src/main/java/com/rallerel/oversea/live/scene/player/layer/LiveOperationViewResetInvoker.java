/*
 * Calls LiveOperationView.handleDetached with the view in state slot 0 and the JoinPoint in slot
 * 1. The void call yields null, and the run argument is not read.
 */
package com.rallerel.oversea.live.scene.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveOperationViewResetInvoker extends JoinPointInvoker{
   public LiveOperationViewResetInvoker(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) {
     Object[] rawParams = this.state;
     LiveOperationView.handleDetached((LiveOperationView) rawParams[0], (JoinPoint) rawParams[1]);
     return null;
   }
}
