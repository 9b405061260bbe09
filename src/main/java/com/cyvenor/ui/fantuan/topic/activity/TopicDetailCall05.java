/*
 * Around closure that calls FantuanTopicDetailFragment.aroundBody05 with the fragment and join
 * point held in state slots 0 and 1, then returns null.
 */
package com.cyvenor.ui.fantuan.topic.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TopicDetailCall05 extends AroundClosure {
  public TopicDetailCall05(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    FantuanTopicDetailFragment.aroundBody05((FantuanTopicDetailFragment)state[0], (JoinPoint)state[1]);
    return null;
  }
}
