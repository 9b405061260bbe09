/*
 * Replays MyCollectionActivity.exitEditMode from the activity and JoinPoint in state, letting any
 * Throwable it raises propagate to the caller.
 */
package com.rallerel.oversea.playcommonbus;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MyCollectionActivityExitEditModeInvoker extends JoinPointInvoker {
  public MyCollectionActivityExitEditModeInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) throws Throwable {
    Object[] values = this.state;
    MyCollectionActivity.exitEditMode((MyCollectionActivity)values[0], (JoinPoint)values[1]);
    return null;
  }
}
