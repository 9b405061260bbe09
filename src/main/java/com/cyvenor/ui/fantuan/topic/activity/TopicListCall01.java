/*
 * Around closure that unpacks fragment, Bundle and join point from its state array, in that order,
 * and calls FantuanTopicListFragment.aroundBody01, returning null.
 */
package com.cyvenor.ui.fantuan.topic.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TopicListCall01 extends AroundClosure {
  public TopicListCall01(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    FantuanTopicListFragment.aroundBody01((FantuanTopicListFragment)state[0], (Bundle)state[1], (JoinPoint)state[2]);
    return null;
  }
}
