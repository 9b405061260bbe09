package com.cyvenor.ui.audioroom.detail;

// Closure that runs the fragment's woven detail body with its join point.
public class FragmentDetailInvoker extends org.aspectj.runtime.internal.AroundClosure {

  public FragmentDetailInvoker(Object[] os) {
    super(os);
  }

  @Override
  public Object run(Object[] args) {
    AudioSceneLiveDetailFragment fragment = (AudioSceneLiveDetailFragment) state[0];
    org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[1];
    // The detail body is void and takes only the fragment, so run always returns null.
    AudioSceneLiveDetailFragment.loadDetailAroundBody(fragment, joinPoint);
    return null;
  }
}
