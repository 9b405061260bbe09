/*
 * Replays LivePlayerLayer.resumePlayback with state slot 0 cast to the layer and slot 1 to the
 * JoinPoint. Returns null once the call finishes.
 */
package com.rallerel.oversea.live.scene.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LivePlayerLayerVoidInvokerC extends JoinPointInvoker{
   public LivePlayerLayerVoidInvokerC(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) {
     Object[] rawParams = this.state;
     LivePlayerLayer.resumePlayback((LivePlayerLayer) rawParams[0], (JoinPoint) rawParams[1]);
     return null;
   }
}
