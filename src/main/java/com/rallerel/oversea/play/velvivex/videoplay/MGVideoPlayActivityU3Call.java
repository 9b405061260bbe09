/*
 * Returns whatever the static buildVideoInfo produces for the activity in slot 0.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.JoinPointInvoker;

// Around-advice closure that runs the woven body of MGVideoPlayActivity.buildVideoInfo.
public class MGVideoPlayActivityU3Call extends JoinPointInvoker {
  public MGVideoPlayActivityU3Call(Object[] args){super(args);}
  /**
   * The result is passed back without boxing, because buildVideoInfo returns a reference type.
   * Slot 1 is the join point.
   */
  @Override
  public Object invoke(Object[] params) {Object[] boundArgs = this.args;return com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity.buildVideoInfo((com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity) boundArgs[0], (org.aspectj.lang.JoinPoint) boundArgs[1]); }
}
