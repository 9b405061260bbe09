/*
 * Runs refreshTabTheme for the activity and join point captured in the inherited args.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.JoinPointInvoker;

// Around-advice closure that runs the woven body of MGVideoPlayActivity.refreshTabTheme.
public class MGVideoPlayActivityG5Call extends JoinPointInvoker {
  public MGVideoPlayActivityG5Call(Object[] args){super(args);}
  /**
   * Declares throws Throwable, so any error from refreshTabTheme reaches the proceeding advice
   * unchanged. The result is null.
   */
  @Override
  public Object invoke(Object[] params) throws Throwable { Object[] boundArgs = this.args;com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity.refreshTabTheme((com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity) boundArgs[0], (org.aspectj.lang.JoinPoint) boundArgs[1]); return null; }
}
