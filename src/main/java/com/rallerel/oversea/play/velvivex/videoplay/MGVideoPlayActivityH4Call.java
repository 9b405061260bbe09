/*
 * Forwards an AbsPlayerMessage to the static handleMessageEvent for the activity in slot 0.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.JoinPointInvoker;

// Around-advice closure that runs the woven body of MGVideoPlayActivity.handleMessageEvent.
public class MGVideoPlayActivityH4Call extends JoinPointInvoker {
  public MGVideoPlayActivityH4Call(Object[] args){super(args);}
  /**
   * The slots hold the activity, the message and the join point, in that order. Any exception
   * passes through throws Throwable, and the void call yields null.
   */
  @Override
  public Object invoke(Object[] params) throws Throwable { Object[] boundArgs = this.args;com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity.handleMessageEvent((com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity) boundArgs[0], (message.AbsPlayerMessage) boundArgs[1], (org.aspectj.lang.JoinPoint) boundArgs[2]); return null; }
}
