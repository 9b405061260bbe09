/*
 * Passes two strings to the static isSameIdStr for the activity and returns its boolean verdict
 * boxed.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.JoinPointInvoker;

// Around-advice closure that runs the woven body of MGVideoPlayActivity.isSameIdStr.
public class MGVideoPlayActivityB3Call extends JoinPointInvoker {
  public MGVideoPlayActivityB3Call(Object[] args){super(args);}
  /**
   * Slots 1 and 2 are cast to String, and a null in either slot passes the cast unchanged. Slot 3
   * is the join point.
   */
  @Override
  public Object invoke(Object[] params) {Object[] boundArgs = this.args;return aop.ArgConverter.boxBoolean(com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity.isSameIdStr((com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity) boundArgs[0], (java.lang.String) boundArgs[1], (java.lang.String) boundArgs[2], (org.aspectj.lang.JoinPoint) boundArgs[3])); }
}
