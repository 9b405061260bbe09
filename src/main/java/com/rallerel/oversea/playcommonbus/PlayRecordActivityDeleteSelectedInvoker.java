/*
 * Deferred call to PlayRecordActivity.deleteSelected; state[0] is cast to the activity and
 * state[1] to the JoinPoint, and run returns null.
 */
package com.rallerel.oversea.playcommonbus;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PlayRecordActivityDeleteSelectedInvoker extends JoinPointInvoker {
  public PlayRecordActivityDeleteSelectedInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] values = this.state;
    PlayRecordActivity.deleteSelected((PlayRecordActivity)values[0], (JoinPoint)values[1]);
    return null;
  }
}
