/*
 * Returns PlayRecordActivity$1.buildResult for the stored instance and JoinPoint as is, with no
 * ArgConverter step.
 */
package com.rallerel.oversea.playcommonbus;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PlayRecordAnonymousResultInvoker extends JoinPointInvoker {
  public PlayRecordAnonymousResultInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] values = this.state;
    return PlayRecordActivity$1.buildResult((PlayRecordActivity$1)values[0], (JoinPoint)values[1]);
  }
}
