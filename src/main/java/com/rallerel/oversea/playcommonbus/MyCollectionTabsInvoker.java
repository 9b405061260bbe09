/*
 * Returns the value of MainTabProvider.getTabs for the provider and JoinPoint in state directly,
 * without going through ArgConverter.
 */
package com.rallerel.oversea.playcommonbus;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MyCollectionTabsInvoker extends JoinPointInvoker {
  public MyCollectionTabsInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] values = this.state;
    return MyCollectionActivity.MainTabProvider.getTabs((MyCollectionActivity.MainTabProvider)values[0], (JoinPoint)values[1]);
  }
}
