/*
 * Around closure that reads its state as fragment, boxed boolean and join point, unboxes the
 * boolean with Conversions.booleanValue, and calls FantuanTopicListFragment.aroundBody02,
 * returning null.
 */
package com.cyvenor.ui.fantuan.topic.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TopicListCall02 extends AroundClosure {
  public TopicListCall02(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    FantuanTopicListFragment.aroundBody02((FantuanTopicListFragment)state[0], Conversions.booleanValue(state[1]), (JoinPoint)state[2]);
    return null;
  }
}
