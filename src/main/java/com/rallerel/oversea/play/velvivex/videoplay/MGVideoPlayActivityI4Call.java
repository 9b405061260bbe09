/*
 * Replays releaseAllOnDestroy for the activity, with the join point captured alongside it.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.JoinPointInvoker;

// Around-advice closure that runs the woven body of MGVideoPlayActivity.releaseAllOnDestroy.
public class MGVideoPlayActivityI4Call extends JoinPointInvoker {
  public MGVideoPlayActivityI4Call(Object[] args){super(args);}
  /**
   * Declares no checked exceptions and ignores params. Only slots 0 and 1 are read, and null is
   * returned.
   */
  @Override
  public Object invoke(Object[] params) {Object[] boundArgs = this.args;com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity.releaseAllOnDestroy((com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity) boundArgs[0], (org.aspectj.lang.JoinPoint) boundArgs[1]); return null; }
}
