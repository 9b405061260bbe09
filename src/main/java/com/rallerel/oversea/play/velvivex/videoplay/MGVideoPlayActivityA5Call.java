/*
 * Replays updateDefaultBgAlpha for the activity with a float read from slot 1 and the join point
 * from slot 2.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.JoinPointInvoker;

// Around-advice closure that runs the woven body of MGVideoPlayActivity.updateDefaultBgAlpha.
public class MGVideoPlayActivityA5Call extends JoinPointInvoker {
  public MGVideoPlayActivityA5Call(Object[] args){super(args);}
  /**
   * The float arrives boxed and is unpacked by ArgConverter.unboxFloat before the call. Null is
   * returned because the method is void.
   */
  @Override
  public Object invoke(Object[] params) {Object[] boundArgs = this.args;com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity.updateDefaultBgAlpha((com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity) boundArgs[0], aop.ArgConverter.unboxFloat(boundArgs[1]), (org.aspectj.lang.JoinPoint) boundArgs[2]); return null; }
}
