/*
 * Replays updatePauseStateOnFocus for the activity and join point stored in the inherited args.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.JoinPointInvoker;

// Around-advice closure that runs the woven body of MGVideoPlayActivity.updatePauseStateOnFocus.
public class MGVideoPlayActivityZ3Call extends JoinPointInvoker {
  public MGVideoPlayActivityZ3Call(Object[] args){super(args);}
  /**
   * Errors from the target pass through throws Throwable unchanged. Only two slots are read, and
   * null comes back.
   */
  @Override
  public Object invoke(Object[] params) throws Throwable { Object[] boundArgs = this.args;com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity.updatePauseStateOnFocus((com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity) boundArgs[0], (org.aspectj.lang.JoinPoint) boundArgs[1]); return null; }
}
