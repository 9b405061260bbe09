/*
 * Calls LivePlayerLayer.stopPlayback with the layer from state slot 0 and the JoinPoint from slot
 * 1. The void call is reported to the caller as null.
 */
package com.rallerel.oversea.live.scene.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LivePlayerLayerVoidInvokerD extends JoinPointInvoker{
   public LivePlayerLayerVoidInvokerD(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) {
     Object[] rawParams = this.state;
     LivePlayerLayer.stopPlayback((LivePlayerLayer) rawParams[0], (JoinPoint) rawParams[1]);
     return null;
   }
}
