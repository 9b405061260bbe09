/*
 * Around closure that unpacks the state array given to its constructor, ignoring run's own
 * argument, and calls FantuanTopicDetailFragment.aroundBody01 with the fragment and join point.
 */
package com.cyvenor.ui.fantuan.topic.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TopicDetailCall01 extends AroundClosure {
  public TopicDetailCall01(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    FantuanTopicDetailFragment.aroundBody01((FantuanTopicDetailFragment)state[0], (JoinPoint)state[1]);
    return null;
  }
}
