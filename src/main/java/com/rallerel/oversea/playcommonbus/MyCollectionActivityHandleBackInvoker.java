/*
 * Replays MyCollectionActivity.handleBack from the state array, which holds the activity then the
 * JoinPoint; run's own args are ignored and it returns null.
 */
package com.rallerel.oversea.playcommonbus;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MyCollectionActivityHandleBackInvoker extends JoinPointInvoker {
  public MyCollectionActivityHandleBackInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) throws Throwable {
    Object[] values = this.state;
    MyCollectionActivity.handleBack((MyCollectionActivity)values[0], (JoinPoint)values[1]);
    return null;
  }
}
