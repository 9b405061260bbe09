/*
 * Calls the static dispatchNetworkChange on the MGVideoPlayActivity$6 instance held in slot 0,
 * passing an int and the join point.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.JoinPointInvoker;

// Around-advice closure that runs the woven body of MGVideoPlayActivity$6.dispatchNetworkChange.
public class MGVideoPlayActivity6BCall extends JoinPointInvoker {
  public MGVideoPlayActivity6BCall(Object[] args){super(args);}
  /**
   * Slot 1 is unboxed by ArgConverter.unboxInt. throws Throwable lets any failure pass straight
   * through, and the void call gives null.
   */
  @Override
  public Object invoke(Object[] params) throws Throwable { Object[] boundArgs = this.args;com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity$6.dispatchNetworkChange((com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity$6) boundArgs[0], aop.ArgConverter.unboxInt(boundArgs[1]), (org.aspectj.lang.JoinPoint) boundArgs[2]); return null; }
}
