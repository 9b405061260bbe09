/*
 * Replays MyCollectionActivity.onLoginStateChanged from state, where slot 1 holds the flag and
 * ArgConverter.toBoolean turns it back into a boolean before the call.
 */
package com.rallerel.oversea.playcommonbus;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MyCollectionActivityObjectVoidInvoker extends JoinPointInvoker {
  public MyCollectionActivityObjectVoidInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) throws Throwable {
    Object[] values = this.state;
    MyCollectionActivity.onLoginStateChanged((MyCollectionActivity)values[0], ArgConverter.toBoolean(values[1]), (JoinPoint)values[2]);
    return null;
  }
}
