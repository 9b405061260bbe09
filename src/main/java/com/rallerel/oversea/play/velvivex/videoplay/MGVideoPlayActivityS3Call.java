/*
 * Asks the static isPlayerAvailable about the activity in slot 0 and returns the boolean boxed.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.JoinPointInvoker;

// Around-advice closure that runs the woven body of MGVideoPlayActivity.isPlayerAvailable.
public class MGVideoPlayActivityS3Call extends JoinPointInvoker {
  public MGVideoPlayActivityS3Call(Object[] args){super(args);}
  /**
   * Only the activity and the join point are read. ArgConverter.boxBoolean wraps the answer so it
   * fits the Object return type.
   */
  @Override
  public Object invoke(Object[] params) {Object[] boundArgs = this.args;return aop.ArgConverter.boxBoolean(com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity.isPlayerAvailable((com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity) boundArgs[0], (org.aspectj.lang.JoinPoint) boundArgs[1])); }
}
