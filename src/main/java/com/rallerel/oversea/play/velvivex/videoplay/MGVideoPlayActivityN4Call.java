/*
 * Calls resetTopBehavior for the activity in slot 0 with the join point from slot 1.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.JoinPointInvoker;

// Around-advice closure that runs the woven body of MGVideoPlayActivity.resetTopBehavior.
public class MGVideoPlayActivityN4Call extends JoinPointInvoker {
  public MGVideoPlayActivityN4Call(Object[] args){super(args);}
  /**
   * Only the bound array feeds the call, never params. Because the target is void, invoke returns
   * null.
   */
  @Override
  public Object invoke(Object[] params) {Object[] boundArgs = this.args;com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity.resetTopBehavior((com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity) boundArgs[0], (org.aspectj.lang.JoinPoint) boundArgs[1]); return null; }
}
