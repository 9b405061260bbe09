/*
 * Around closure that calls FantuanTopicListFragment.aroundBody04 with the fragment and join point
 * held in state slots 0 and 1, then returns null.
 */
package com.cyvenor.ui.fantuan.topic.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TopicListCall04 extends AroundClosure {
  public TopicListCall04(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    FantuanTopicListFragment.aroundBody04((FantuanTopicListFragment)state[0], (JoinPoint)state[1]);
    return null;
  }
}
