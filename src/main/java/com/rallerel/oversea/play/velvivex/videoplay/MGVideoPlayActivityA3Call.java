/*
 * Asks the static consumeIncentiveBack about the activity in slot 0 and boxes its boolean answer.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.JoinPointInvoker;

// Around-advice closure that runs the woven body of MGVideoPlayActivity.consumeIncentiveBack.
public class MGVideoPlayActivityA3Call extends JoinPointInvoker {
  public MGVideoPlayActivityA3Call(Object[] args){super(args);}
  /**
   * Takes only two slots, the activity and the join point. params is unused, and the result goes
   * through ArgConverter.boxBoolean.
   */
  @Override
  public Object invoke(Object[] params) {Object[] boundArgs = this.args;return aop.ArgConverter.boxBoolean(com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity.consumeIncentiveBack((com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity) boundArgs[0], (org.aspectj.lang.JoinPoint) boundArgs[1])); }
}
