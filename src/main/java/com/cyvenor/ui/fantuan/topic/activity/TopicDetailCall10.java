/*
 * Around closure that calls FantuanTopicDetailFragment.aroundBody10 with the fragment and join
 * point held in state slots 0 and 1, then returns null.
 */
package com.cyvenor.ui.fantuan.topic.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TopicDetailCall10 extends AroundClosure {
  public TopicDetailCall10(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    FantuanTopicDetailFragment.aroundBody10((FantuanTopicDetailFragment)state[0], (JoinPoint)state[1]);
    return null;
  }
}
