/*
 * Calls MainTabProvider.setSelectedTab on the provider in slot 0, passing slot 1 through
 * ArgConverter.toInt and the JoinPoint from slot 2, then returns null.
 */
package com.rallerel.oversea.playcommonbus;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MyCollectionSelectedTabInvoker extends JoinPointInvoker {
  public MyCollectionSelectedTabInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] values = this.state;
    MyCollectionActivity.MainTabProvider.setSelectedTab((MyCollectionActivity.MainTabProvider)values[0], ArgConverter.toInt(values[1]), (JoinPoint)values[2]);
    return null;
  }
}
