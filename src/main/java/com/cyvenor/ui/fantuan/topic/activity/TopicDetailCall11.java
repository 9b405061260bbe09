/*
 * Around closure that unpacks fragment, Bundle and join point from its state array, in that order,
 * and calls FantuanTopicDetailFragment.aroundBody11, returning null.
 */
package com.cyvenor.ui.fantuan.topic.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TopicDetailCall11 extends AroundClosure {
  public TopicDetailCall11(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    FantuanTopicDetailFragment.aroundBody11((FantuanTopicDetailFragment)state[0], (Bundle)state[1], (JoinPoint)state[2]);
    return null;
  }
}
