/*
 * Around closure that unpacks fragment, Message and join point from its state array, in that
 * order, and calls FantuanTopicDetailFragment.aroundBody12, returning null.
 */
package com.cyvenor.ui.fantuan.topic.activity;

import android.os.Message;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TopicDetailCall12 extends AroundClosure {
  public TopicDetailCall12(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    FantuanTopicDetailFragment.aroundBody12((FantuanTopicDetailFragment)state[0], (Message)state[1], (JoinPoint)state[2]);
    return null;
  }
}
