/*
 * Forwards a stored call to PlayRecordActivity.initTabs using the activity and JoinPoint from
 * state, then returns null.
 */
package com.rallerel.oversea.playcommonbus;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PlayRecordActivityInitTabsInvoker extends JoinPointInvoker {
  public PlayRecordActivityInitTabsInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] values = this.state;
    PlayRecordActivity.initTabs((PlayRecordActivity)values[0], (JoinPoint)values[1]);
    return null;
  }
}
