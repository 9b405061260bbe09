/*
 * Replays MyCollectionActivity.onPageSelected; slot 1 is converted to an int with
 * ArgConverter.toInt, and the activity and JoinPoint sit at slots 0 and 2.
 */
package com.rallerel.oversea.playcommonbus;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MyCollectionActivityPageSelectedInvoker extends JoinPointInvoker {
  public MyCollectionActivityPageSelectedInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] values = this.state;
    MyCollectionActivity.onPageSelected((MyCollectionActivity)values[0], ArgConverter.toInt(values[1]), (JoinPoint)values[2]);
    return null;
  }
}
