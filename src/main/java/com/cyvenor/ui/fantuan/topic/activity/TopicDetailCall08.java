/*
 * Around closure that casts its state slots to fragment, TopicDetailEntity.DataBean and join point
 * and hands them to FantuanTopicDetailFragment.aroundBody08; the slot order must match the array
 * its creator builds.
 */
package com.cyvenor.ui.fantuan.topic.activity;

import com.cyvenor.ui.fantuan.entity.TopicDetailEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TopicDetailCall08 extends AroundClosure {
  public TopicDetailCall08(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    FantuanTopicDetailFragment.aroundBody08((FantuanTopicDetailFragment)state[0], (TopicDetailEntity.DataBean)state[1], (JoinPoint)state[2]);
    return null;
  }
}
