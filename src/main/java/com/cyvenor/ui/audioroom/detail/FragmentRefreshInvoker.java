package com.cyvenor.ui.audioroom.detail;

// Closure that runs the fragment's woven refresh body with its join point.
public class FragmentRefreshInvoker extends org.aspectj.runtime.internal.AroundClosure {

  public FragmentRefreshInvoker(Object[] os) {
    super(os);
  }

  @Override
  public Object run(Object[] args) {
    AudioSceneLiveDetailFragment fragment = (AudioSceneLiveDetailFragment) state[0];
    org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[1];
    AudioSceneLiveDetailFragment.refreshAroundBody(fragment, joinPoint);
    // The refresh body is void, so run always returns null; slot 1 carries only the join point.
    return null;
  }
}
