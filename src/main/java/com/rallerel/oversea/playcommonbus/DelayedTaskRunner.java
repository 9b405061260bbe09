package com.rallerel.oversea.playcommonbus;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DelayedTaskRunner extends JoinPointInvoker {
  public DelayedTaskRunner(Object[] args) {
    super(args);
  }

  /**
   * state must be the activity, then the JoinPoint. Always returns null to the caller.
   */
  @Override
  public Object run(Object[] args) {
    Object[] values = this.state;
    PlayRecordActivity.adviceUpdateTabTitle((PlayRecordActivity)values[0], (JoinPoint)values[1]);
    return null;
  }
}
