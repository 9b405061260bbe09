/*
 * Passes the stored layer in slot 0 and the JoinPoint in slot 1 to LivePlayerLayer.pausePlayback.
 * Returns null, and the run argument goes unused.
 */
package com.rallerel.oversea.live.scene.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LivePlayerLayerVoidInvokerB extends JoinPointInvoker{
   public LivePlayerLayerVoidInvokerB(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) {
     Object[] rawParams = this.state;
     LivePlayerLayer.pausePlayback((LivePlayerLayer) rawParams[0], (JoinPoint) rawParams[1]);
     return null;
   }
}
