/*
 * Around closure that calls FantuanTopicDetailFragment.aroundBody04 with the fragment and join
 * point held in state slots 0 and 1, then returns null.
 */
package com.cyvenor.ui.fantuan.topic.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TopicDetailCall04 extends AroundClosure {
  public TopicDetailCall04(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    FantuanTopicDetailFragment.aroundBody04((FantuanTopicDetailFragment)state[0], (JoinPoint)state[1]);
    return null;
  }
}
