/*
 * Runs MyCollectionActivity.deleteSelected from stored state; run declares Throwable, so the
 * target's failures pass straight through.
 */
package com.rallerel.oversea.playcommonbus;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MyCollectionActivityDeleteSelectedInvoker extends JoinPointInvoker {
  public MyCollectionActivityDeleteSelectedInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) throws Throwable {
    Object[] values = this.state;
    // The casts throw ClassCastException if state is not ordered activity, then JoinPoint.
    MyCollectionActivity.deleteSelected((MyCollectionActivity)values[0], (JoinPoint)values[1]);
    return null;
  }
}
