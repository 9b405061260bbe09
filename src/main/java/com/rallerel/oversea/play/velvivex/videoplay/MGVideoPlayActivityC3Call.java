/*
 * Forwards a ScreenState to the static onScreenStateChanged for the activity, together with the
 * join point stored alongside it.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.JoinPointInvoker;

// Around-advice closure that runs the woven body of MGVideoPlayActivity.onScreenStateChanged.
public class MGVideoPlayActivityC3Call extends JoinPointInvoker {
  public MGVideoPlayActivityC3Call(Object[] args){super(args);}
  /**
   * Slot 1 must hold a ScreenState constant or null. Failures from onScreenStateChanged escape
   * through throws Throwable, and the result is always null.
   */
  @Override
  public Object invoke(Object[] params) throws Throwable { Object[] boundArgs = this.args;com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity.onScreenStateChanged((com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity) boundArgs[0], (com.rallerel.oversea.play.velvivex.module.widget.orientation.ScreenState) boundArgs[1], (org.aspectj.lang.JoinPoint) boundArgs[2]); return null; }
}
