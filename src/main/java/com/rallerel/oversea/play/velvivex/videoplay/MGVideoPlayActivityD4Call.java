/*
 * Calls updateVipVisibility for the activity kept in slot 0, with the join point from slot 1.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.JoinPointInvoker;

// Around-advice closure that runs the woven body of MGVideoPlayActivity.updateVipVisibility.
public class MGVideoPlayActivityD4Call extends JoinPointInvoker {
  public MGVideoPlayActivityD4Call(Object[] args){super(args);}
  /**
   * Exceptions raised inside updateVipVisibility pass through unwrapped via throws Throwable. The
   * return value is always null.
   */
  @Override
  public Object invoke(Object[] params) throws Throwable { Object[] boundArgs = this.args;com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity.updateVipVisibility((com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity) boundArgs[0], (org.aspectj.lang.JoinPoint) boundArgs[1]); return null; }
}
