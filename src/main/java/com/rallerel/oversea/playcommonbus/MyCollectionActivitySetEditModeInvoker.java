/*
 * Calls MyCollectionActivity.setEditMode with the stored activity, a boolean converted from slot 1
 * by ArgConverter.toBoolean, and the JoinPoint from slot 2.
 */
package com.rallerel.oversea.playcommonbus;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MyCollectionActivitySetEditModeInvoker extends JoinPointInvoker {
  public MyCollectionActivitySetEditModeInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] values = this.state;
    MyCollectionActivity.setEditMode((MyCollectionActivity)values[0], ArgConverter.toBoolean(values[1]), (JoinPoint)values[2]);
    return null;
  }
}
