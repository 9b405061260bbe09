/*
 * Around closure that passes its state slots, fragment, View and join point in that order, to
 * FantuanTopicDetailFragment.aroundBody06 and returns null.
 */
package com.cyvenor.ui.fantuan.topic.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TopicDetailCall06 extends AroundClosure {
  public TopicDetailCall06(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    FantuanTopicDetailFragment.aroundBody06((FantuanTopicDetailFragment)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
