/*
 * Calls LivePlayerLayer.computeValueFor with the layer in slot 0, slot 1 passed on uncast as an
 * Object, and the JoinPoint in slot 2. The long result is boxed through ArgConverter.longObject.
 */
package com.rallerel.oversea.live.scene.player.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LivePlayerLayerBoxedReturnInvokerB extends JoinPointInvoker{
   public LivePlayerLayerBoxedReturnInvokerB(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) {
     Object[] rawParams = this.state;
     return ArgConverter.longObject(LivePlayerLayer.computeValueFor((LivePlayerLayer) rawParams[0], rawParams[1], (JoinPoint) rawParams[2]));
   }
}
