/*
 * Runs onPauseReport for the activity stored in slot 0, passing the join point from slot 1.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.JoinPointInvoker;

// Around-advice closure that runs the woven body of MGVideoPlayActivity.onPauseReport.
public class MGVideoPlayActivityL4Call extends JoinPointInvoker {
  public MGVideoPlayActivityL4Call(Object[] args){super(args);}
  /**
   * params is never consulted and no checked exception is declared. The void call returns null.
   */
  @Override
  public Object invoke(Object[] params) {Object[] boundArgs = this.args;com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity.onPauseReport((com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity) boundArgs[0], (org.aspectj.lang.JoinPoint) boundArgs[1]); return null; }
}
