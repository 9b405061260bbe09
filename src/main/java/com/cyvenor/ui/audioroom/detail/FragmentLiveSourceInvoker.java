/*
 * Lets the live source body of AudioSceneLiveDetailFragment run through an AspectJ around closure;
 * run passes no result back and returns null.
 */
package com.cyvenor.ui.audioroom.detail;

import com.cyvenor.ui.liveroom.bean.LiveSourceEntity;

// Closure that runs the fragment's woven live source body with its join point.
public class FragmentLiveSourceInvoker extends org.aspectj.runtime.internal.AroundClosure {

  public FragmentLiveSourceInvoker(Object[] os) {
    super(os);
  }

  @Override
  public Object run(Object[] args) {
    // State must be laid out as fragment, LiveSourceEntity, join point, in the order the closure
    // was built with, or these casts throw ClassCastException.
    AudioSceneLiveDetailFragment fragment = (AudioSceneLiveDetailFragment) state[0];
    LiveSourceEntity liveEntity = (LiveSourceEntity) state[1];
    org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[2];
    AudioSceneLiveDetailFragment.onLiveSourceAroundBody(fragment, liveEntity,
                                             joinPoint);
    return null;
  }
}
