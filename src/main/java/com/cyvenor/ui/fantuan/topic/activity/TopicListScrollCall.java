/*
 * Around closure that unpacks the FantuanTopicListFragment$4 instance, RecyclerView, boxed int and
 * join point from its state, unboxes the int with Conversions.intValue, and calls
 * scrollStateAroundBody, returning null.
 */
package com.cyvenor.ui.fantuan.topic.activity;

import androidx.recyclerview.widget.RecyclerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TopicListScrollCall extends AroundClosure {
  public TopicListScrollCall(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    FantuanTopicListFragment$4.scrollStateAroundBody((FantuanTopicListFragment$4)state[0], (RecyclerView)state[1], Conversions.intValue(state[2]), (JoinPoint)state[3]);
    return null;
  }
}
