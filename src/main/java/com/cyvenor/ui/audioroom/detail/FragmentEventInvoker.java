/*
 * Lets the event body of AudioSceneLiveDetailFragment run through an AspectJ around closure; run
 * passes no result back and returns null.
 */
package com.cyvenor.ui.audioroom.detail;

import com.rallerel.imgo.mgevent.base.BaseEvent;

// Closure that runs the fragment's woven event body with its join point.
public class FragmentEventInvoker extends org.aspectj.runtime.internal.AroundClosure {

  public FragmentEventInvoker(Object[] os) {
    super(os);
  }

  @Override
  public Object run(Object[] args) {
    // State must be laid out as fragment, BaseEvent, join point, in the order the closure was
    // built with, or the casts throw.
    AudioSceneLiveDetailFragment fragment = (AudioSceneLiveDetailFragment) state[0];
    BaseEvent event = (BaseEvent) state[1];
    org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[2];
    AudioSceneLiveDetailFragment.onEventAroundBody(fragment, event, joinPoint);
    return null;
  }
}
