/*
 * Runs LiveLayerHelper.runBackPressed on the helper and JoinPoint in state slots 0 and 1. It
 * returns the boolean boxed by ArgConverter.booleanObject, and any Throwable propagates out of
 * run.
 */
package com.rallerel.oversea.live.scene.player.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveLayerHelperBoxedReturnInvoker extends JoinPointInvoker{
   public LiveLayerHelperBoxedReturnInvoker(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) throws Throwable{
     Object[] rawParams = this.state;
     return ArgConverter.booleanObject(LiveLayerHelper.runBackPressed((LiveLayerHelper) rawParams[0], (JoinPoint) rawParams[1]));
   }
}
