/*
 * Replays MyCollectionActivity.onViewClick with three stored values, the activity, a View and the
 * JoinPoint, cast in that order.
 */
package com.rallerel.oversea.playcommonbus;

import android.view.View;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MyCollectionActivityViewClickInvoker extends JoinPointInvoker {
  public MyCollectionActivityViewClickInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) throws Throwable {
    Object[] values = this.state;
    MyCollectionActivity.onViewClick((MyCollectionActivity)values[0], (View)values[1], (JoinPoint)values[2]);
    return null;
  }
}
