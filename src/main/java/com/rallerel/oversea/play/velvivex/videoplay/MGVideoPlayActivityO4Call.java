/*
 * Replays onResumeAction for the activity and join point stored in the inherited args.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.JoinPointInvoker;

// Around-advice closure that runs the woven body of MGVideoPlayActivity.onResumeAction.
public class MGVideoPlayActivityO4Call extends JoinPointInvoker {
  public MGVideoPlayActivityO4Call(Object[] args){super(args);}
  /**
   * Any exception thrown by onResumeAction leaves through throws Throwable without wrapping. The
   * result is always null.
   */
  @Override
  public Object invoke(Object[] params) throws Throwable { Object[] boundArgs = this.args;com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity.onResumeAction((com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity) boundArgs[0], (org.aspectj.lang.JoinPoint) boundArgs[1]); return null; }
}
