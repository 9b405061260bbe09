/*
 * Runs onUserLeaveHintAction for the activity captured in the inherited args, with its join point.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.JoinPointInvoker;

// Around-advice closure that runs the woven body of MGVideoPlayActivity.onUserLeaveHintAction.
public class MGVideoPlayActivityQ4Call extends JoinPointInvoker {
  public MGVideoPlayActivityQ4Call(Object[] args){super(args);}
  /**
   * Failures inside the target propagate via throws Throwable. Only two slots are read, and null
   * is returned.
   */
  @Override
  public Object invoke(Object[] params) throws Throwable { Object[] boundArgs = this.args;com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity.onUserLeaveHintAction((com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity) boundArgs[0], (org.aspectj.lang.JoinPoint) boundArgs[1]); return null; }
}
