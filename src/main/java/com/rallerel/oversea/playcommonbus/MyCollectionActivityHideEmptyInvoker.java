/*
 * Calls MyCollectionActivity.hideEmptyView with the activity and JoinPoint taken from the
 * inherited state, ignoring run's args parameter.
 */
package com.rallerel.oversea.playcommonbus;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MyCollectionActivityHideEmptyInvoker extends JoinPointInvoker {
  public MyCollectionActivityHideEmptyInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] values = this.state;
    MyCollectionActivity.hideEmptyView((MyCollectionActivity)values[0], (JoinPoint)values[1]);
    return null;
  }
}
