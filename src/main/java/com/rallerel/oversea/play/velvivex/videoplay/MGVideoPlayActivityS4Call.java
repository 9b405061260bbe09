/*
 * Replays onWindowFocusAction with the activity, a boolean from slot 1 and the join point from
 * slot 2.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.JoinPointInvoker;

// Around-advice closure that runs the woven body of MGVideoPlayActivity.onWindowFocusAction.
public class MGVideoPlayActivityS4Call extends JoinPointInvoker {
  public MGVideoPlayActivityS4Call(Object[] args){super(args);}
  /**
   * The boolean is stored boxed and unpacked by ArgConverter.unboxBoolean. The void call returns
   * null, and params is ignored.
   */
  @Override
  public Object invoke(Object[] params) {Object[] boundArgs = this.args;com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity.onWindowFocusAction((com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity) boundArgs[0], aop.ArgConverter.unboxBoolean(boundArgs[1]), (org.aspectj.lang.JoinPoint) boundArgs[2]); return null; }
}
