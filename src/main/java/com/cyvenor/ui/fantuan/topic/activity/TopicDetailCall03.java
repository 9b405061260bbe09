/*
 * Around closure that reads its state as fragment, boxed boolean and join point, unboxes the
 * boolean with Conversions.booleanValue, and calls FantuanTopicDetailFragment.aroundBody03; run
 * always returns null.
 */
package com.cyvenor.ui.fantuan.topic.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TopicDetailCall03 extends AroundClosure {
  public TopicDetailCall03(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    FantuanTopicDetailFragment.aroundBody03((FantuanTopicDetailFragment)state[0], Conversions.booleanValue(state[1]), (JoinPoint)state[2]);
    return null;
  }
}
