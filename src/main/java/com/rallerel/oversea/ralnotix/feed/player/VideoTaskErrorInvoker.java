/*
 * Replays a captured video retry failure by passing four stored values to
 * SuperVideoTask.handleRetryFailure.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import advice.AdviceBase;
import advice.BoxingUtils;
import org.aspectj.lang.JoinPoint;

public class VideoTaskErrorInvoker extends AdviceBase {
   public VideoTaskErrorInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      // Slot 1 is unboxed to int before the call; args is ignored and null is returned.
      SuperVideoTask.handleRetryFailure((SuperVideoTask)this.state[0], BoxingUtils.unboxInt(this.state[1]), (Throwable)this.state[2], (JoinPoint)this.state[3]);
      return null;
   }
}
