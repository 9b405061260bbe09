/*
 * Forwards state slot 0 (the layer) and slot 1 (the JoinPoint) to LivePlayerLayer.startPlayback.
 * Returns null and ignores the array passed into run.
 */
package com.rallerel.oversea.live.scene.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LivePlayerLayerVoidInvokerE extends JoinPointInvoker{
   public LivePlayerLayerVoidInvokerE(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) {
     Object[] rawParams = this.state;
     LivePlayerLayer.startPlayback((LivePlayerLayer) rawParams[0], (JoinPoint) rawParams[1]);
     return null;
   }
}
