/*
 * Around closure that calls FantuanTopicDetailFragment.InnerItemClickAction.itemClickAroundBody
 * with the action object and join point from its state and returns that result unchanged.
 */
package com.cyvenor.ui.fantuan.topic.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TopicDetailItemClickCall extends AroundClosure {
  public TopicDetailItemClickCall(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    return FantuanTopicDetailFragment.InnerItemClickAction.itemClickAroundBody((FantuanTopicDetailFragment.InnerItemClickAction)state[0], (JoinPoint)state[1]);
  }
}
