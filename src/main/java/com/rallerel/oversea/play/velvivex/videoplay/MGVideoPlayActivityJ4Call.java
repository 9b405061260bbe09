/*
 * Forwards an android.os.Message to handleMessageWhat for the activity held in slot 0.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.JoinPointInvoker;

// Around-advice closure that runs the woven body of MGVideoPlayActivity.handleMessageWhat.
public class MGVideoPlayActivityJ4Call extends JoinPointInvoker {
  public MGVideoPlayActivityJ4Call(Object[] args){super(args);}
  /**
   * Slot 1 is cast to Message and slot 2 to JoinPoint. Errors from the target escape via throws
   * Throwable, and the result is null.
   */
  @Override
  public Object invoke(Object[] params) throws Throwable { Object[] boundArgs = this.args;com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity.handleMessageWhat((com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity) boundArgs[0], (android.os.Message) boundArgs[1], (org.aspectj.lang.JoinPoint) boundArgs[2]); return null; }
}
