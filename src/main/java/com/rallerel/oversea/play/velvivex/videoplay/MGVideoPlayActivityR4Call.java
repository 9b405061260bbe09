/*
 * Forwards a Bundle to onViewInitializedAction for the activity, with the join point in the last
 * slot.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.JoinPointInvoker;

// Around-advice closure that runs the woven body of MGVideoPlayActivity.onViewInitializedAction.
public class MGVideoPlayActivityR4Call extends JoinPointInvoker {
  public MGVideoPlayActivityR4Call(Object[] args){super(args);}
  /**
   * Slot 1 is cast to android.os.Bundle, so a null bundle passes through unchanged. Errors escape
   * via throws Throwable, and null is returned.
   */
  @Override
  public Object invoke(Object[] params) throws Throwable { Object[] boundArgs = this.args;com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity.onViewInitializedAction((com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity) boundArgs[0], (android.os.Bundle) boundArgs[1], (org.aspectj.lang.JoinPoint) boundArgs[2]); return null; }
}
