/*
 * Replays onPipModeChangedHandler with the activity, a boolean flag, a Configuration and the join
 * point.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.JoinPointInvoker;

// Around-advice closure that runs the woven body of MGVideoPlayActivity.onPipModeChangedHandler.
public class MGVideoPlayActivityM4Call extends JoinPointInvoker {
  public MGVideoPlayActivityM4Call(Object[] args){super(args);}
  /**
   * Slot 1 is unpacked by unboxBoolean and slot 2 is cast to the Android Configuration. throws
   * Throwable lets target failures through, and null is returned.
   */
  @Override
  public Object invoke(Object[] params) throws Throwable { Object[] boundArgs = this.args;com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity.onPipModeChangedHandler((com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity) boundArgs[0], aop.ArgConverter.unboxBoolean(boundArgs[1]), (android.content.res.Configuration) boundArgs[2], (org.aspectj.lang.JoinPoint) boundArgs[3]); return null; }
}
