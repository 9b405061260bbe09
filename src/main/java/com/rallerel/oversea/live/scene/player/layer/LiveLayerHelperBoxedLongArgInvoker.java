/*
 * Replays LiveLayerHelper.runScreenOrientationChange from the stored state. Slot 0 is the helper,
 * slot 1 becomes an int through ArgConverter.intValue, and slot 2 is the JoinPoint. The void call
 * is reported as null.
 */
package com.rallerel.oversea.live.scene.player.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveLayerHelperBoxedLongArgInvoker extends JoinPointInvoker{
   public LiveLayerHelperBoxedLongArgInvoker(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) {
     Object[] rawParams = this.state;
     LiveLayerHelper.runScreenOrientationChange((LiveLayerHelper) rawParams[0], ArgConverter.intValue(rawParams[1]), (JoinPoint) rawParams[2]);
     return null;
   }
}
