/*
 * Asks the static checkAgeAndOrientation about the activity and returns its boolean answer boxed.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.JoinPointInvoker;

// Around-advice closure that runs the woven body of MGVideoPlayActivity.checkAgeAndOrientation.
public class MGVideoPlayActivityX4Call extends JoinPointInvoker {
  public MGVideoPlayActivityX4Call(Object[] args){super(args);}
  /**
   * Reads only slots 0 and 1. ArgConverter.boxBoolean wraps the result so that callers receive an
   * Object.
   */
  @Override
  public Object invoke(Object[] params) {Object[] boundArgs = this.args;return aop.ArgConverter.boxBoolean(com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity.checkAgeAndOrientation((com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity) boundArgs[0], (org.aspectj.lang.JoinPoint) boundArgs[1])); }
}
