/*
 * Returns a value rather than null: the result of MyCollectionActivity.checkHasContent, passed
 * through ArgConverter.wrap before being handed back as an Object.
 */
package com.rallerel.oversea.playcommonbus;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MyCollectionActivityResultInvoker extends JoinPointInvoker {
  public MyCollectionActivityResultInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) throws Throwable {
    Object[] values = this.state;
    return ArgConverter.wrap(MyCollectionActivity.checkHasContent((MyCollectionActivity)values[0], (JoinPoint)values[1]));
  }
}
