/*
 * Around closure that unpacks four state slots, fragment, View, Bundle and join point, and calls
 * FantuanTopicDetailFragment.aroundBody16, returning null; a shorter array fails with
 * ArrayIndexOutOfBoundsException.
 */
package com.cyvenor.ui.fantuan.topic.activity;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TopicDetailCall16 extends AroundClosure {
  public TopicDetailCall16(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    FantuanTopicDetailFragment.aroundBody16((FantuanTopicDetailFragment)state[0], (View)state[1], (Bundle)state[2], (JoinPoint)state[3]);
    return null;
  }
}
