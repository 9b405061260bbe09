/*
 * Calls initFoldableView for the activity in slot 0 with the join point from slot 1.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.JoinPointInvoker;

// Around-advice closure that runs the woven body of MGVideoPlayActivity.initFoldableView.
public class MGVideoPlayActivityW4Call extends JoinPointInvoker {
  public MGVideoPlayActivityW4Call(Object[] args){super(args);}
  /**
   * No checked exceptions are declared, and params is unused. The void call yields null.
   */
  @Override
  public Object invoke(Object[] params) {Object[] boundArgs = this.args;com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity.initFoldableView((com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity) boundArgs[0], (org.aspectj.lang.JoinPoint) boundArgs[1]); return null; }
}
