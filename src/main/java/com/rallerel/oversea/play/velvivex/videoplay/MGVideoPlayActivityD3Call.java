/*
 * Replays onDeviceStateChanged with the activity, a DeviceState from the responsive package and
 * the join point.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.JoinPointInvoker;

// Around-advice closure that runs the woven body of MGVideoPlayActivity.onDeviceStateChanged.
public class MGVideoPlayActivityD3Call extends JoinPointInvoker {
  public MGVideoPlayActivityD3Call(Object[] args){super(args);}
  /**
   * The three slots are cast in order. Any exception from the target propagates because invoke
   * declares throws Throwable, and null is returned.
   */
  @Override
  public Object invoke(Object[] params) throws Throwable { Object[] boundArgs = this.args;com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity.onDeviceStateChanged((com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity) boundArgs[0], (app.responsive.DeviceState) boundArgs[1], (org.aspectj.lang.JoinPoint) boundArgs[2]); return null; }
}
