/*
 * Around closure for the tab provider: its state holds provider, ViewGroup, boxed int,
 * PagerAdapter and join point; run unboxes the int with Conversions.intValue and returns whatever
 * CustomTabProvider.customTabViewAroundBody returns.
 */
package com.cyvenor.ui.fantuan.topic.activity;

import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TopicDetailTabCall extends AroundClosure {
  public TopicDetailTabCall(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    return FantuanTopicDetailFragment.CustomTabProvider.customTabViewAroundBody((FantuanTopicDetailFragment.CustomTabProvider)state[0], (ViewGroup)state[1], Conversions.intValue(state[2]), (PagerAdapter)state[3], (JoinPoint)state[4]);
  }
}
