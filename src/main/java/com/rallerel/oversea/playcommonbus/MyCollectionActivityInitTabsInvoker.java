/*
 * Replays MyCollectionActivity.initTabs with the activity and JoinPoint from state, passing on any
 * Throwable because run declares it.
 */
package com.rallerel.oversea.playcommonbus;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MyCollectionActivityInitTabsInvoker extends JoinPointInvoker {
  public MyCollectionActivityInitTabsInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) throws Throwable {
    Object[] values = this.state;
    MyCollectionActivity.initTabs((MyCollectionActivity)values[0], (JoinPoint)values[1]);
    return null;
  }
}
