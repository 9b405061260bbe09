/*
 * Replays MyCollectionActivity.setSelectAll; the value in slot 1 is recovered with
 * ArgConverter.toBoolean, and the activity and JoinPoint sit at slots 0 and 2.
 */
package com.rallerel.oversea.playcommonbus;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MyCollectionActivitySelectAllInvoker extends JoinPointInvoker {
  public MyCollectionActivitySelectAllInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) throws Throwable {
    Object[] values = this.state;
    MyCollectionActivity.setSelectAll((MyCollectionActivity)values[0], ArgConverter.toBoolean(values[1]), (JoinPoint)values[2]);
    return null;
  }
}
