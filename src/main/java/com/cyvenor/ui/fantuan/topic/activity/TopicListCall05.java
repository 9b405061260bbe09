/*
 * Around closure that passes its state slots, fragment, View and join point in that order, to
 * FantuanTopicListFragment.aroundBody05 and returns null.
 */
package com.cyvenor.ui.fantuan.topic.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TopicListCall05 extends AroundClosure {
  public TopicListCall05(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    FantuanTopicListFragment.aroundBody05((FantuanTopicListFragment)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
