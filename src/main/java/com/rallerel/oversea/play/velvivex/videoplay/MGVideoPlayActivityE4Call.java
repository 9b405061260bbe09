/*
 * Replays reportPlayPv for the activity in slot 0 with the join point in slot 1.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.JoinPointInvoker;

// Around-advice closure that runs the woven body of MGVideoPlayActivity.reportPlayPv.
public class MGVideoPlayActivityE4Call extends JoinPointInvoker {
  public MGVideoPlayActivityE4Call(Object[] args){super(args);}
  /**
   * The target takes no other input, so only these two slots matter. Null is returned.
   */
  @Override
  public Object invoke(Object[] params) {Object[] boundArgs = this.args;com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity.reportPlayPv((com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity) boundArgs[0], (org.aspectj.lang.JoinPoint) boundArgs[1]); return null; }
}
