/*
 * Forwards to onStartAction with the activity from slot 0 and the join point from slot 1.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.JoinPointInvoker;

// Around-advice closure that runs the woven body of MGVideoPlayActivity.onStartAction.
public class MGVideoPlayActivityP4Call extends JoinPointInvoker {
  public MGVideoPlayActivityP4Call(Object[] args){super(args);}
  /**
   * Declares no checked exceptions. params goes unused, and null is returned.
   */
  @Override
  public Object invoke(Object[] params) {Object[] boundArgs = this.args;com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity.onStartAction((com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity) boundArgs[0], (org.aspectj.lang.JoinPoint) boundArgs[1]); return null; }
}
