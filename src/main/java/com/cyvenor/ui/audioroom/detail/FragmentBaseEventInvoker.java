/*
 * Lets the base fragment handling body of AudioSceneLiveDetailFragment run through an AspectJ
 * around closure; run passes no result back and returns null.
 */
package com.cyvenor.ui.audioroom.detail;

import com.rallerel.imgo.base.BaseFragment2;

// Closure that runs the fragment's woven base fragment body with its join point.
public class FragmentBaseEventInvoker extends org.aspectj.runtime.internal.AroundClosure {

  public FragmentBaseEventInvoker(Object[] os) {
    super(os);
  }

  @Override
  public Object run(Object[] args) {
    // State must be laid out as fragment, BaseFragment2 parent, join point, matching the array the
    // closure was built with, or the casts throw.
    AudioSceneLiveDetailFragment fragment = (AudioSceneLiveDetailFragment) state[0];
    BaseFragment2 parent = (BaseFragment2) state[1];
    org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[2];
    AudioSceneLiveDetailFragment.handleBaseFragmentAroundBody(fragment, parent,
                                             joinPoint);
    return null;
  }
}
