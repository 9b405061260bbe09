/*
 * Returns MainTabProvider.isEditable for the stored provider and JoinPoint, passed through
 * ArgConverter.wrap so run can hand it back as an Object.
 */
package com.rallerel.oversea.playcommonbus;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MyCollectionTabEditableInvoker extends JoinPointInvoker {
  public MyCollectionTabEditableInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] values = this.state;
    return ArgConverter.wrap(MyCollectionActivity.MainTabProvider.isEditable((MyCollectionActivity.MainTabProvider)values[0], (JoinPoint)values[1]));
  }
}
