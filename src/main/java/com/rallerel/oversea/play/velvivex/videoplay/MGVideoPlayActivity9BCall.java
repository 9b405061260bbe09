/*
 * Forwards a VideoAuthRespData to MGVideoPlayActivity$9.invokeAdvice and returns its result as it
 * is.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.JoinPointInvoker;

// Around-advice closure that runs the woven body of MGVideoPlayActivity$9.invokeAdvice.
public class MGVideoPlayActivity9BCall extends JoinPointInvoker {
  public MGVideoPlayActivity9BCall(Object[] args){super(args);}
  /**
   * No boxing is applied, because invokeAdvice already returns a reference type. The slots hold
   * the receiver, the response data and the join point, in that order.
   */
  @Override
  public Object invoke(Object[] params) {Object[] boundArgs = this.args;return com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity$9.invokeAdvice((com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity$9) boundArgs[0], (app.model2.VideoAuthRespData) boundArgs[1], (org.aspectj.lang.JoinPoint) boundArgs[2]); }
}
