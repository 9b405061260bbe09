/*
 * Around closure whose run unpacks the constructor's state array into fragment and join point and
 * returns whatever FantuanTopicDetailFragment.aroundBody02 returns.
 */
package com.cyvenor.ui.fantuan.topic.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TopicDetailCall02 extends AroundClosure {
  public TopicDetailCall02(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    return FantuanTopicDetailFragment.aroundBody02((FantuanTopicDetailFragment)state[0], (JoinPoint)state[1]);
  }
}
