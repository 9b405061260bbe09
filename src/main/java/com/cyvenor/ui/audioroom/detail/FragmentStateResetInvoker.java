package com.cyvenor.ui.audioroom.detail;

// Closure that runs the fragment's woven reset body with its join point.
public class FragmentStateResetInvoker extends org.aspectj.runtime.internal.AroundClosure {

  public FragmentStateResetInvoker(Object[] os) {
    super(os);
  }

  @Override
  public Object run(Object[] args) {
    AudioSceneLiveDetailFragment fragment = (AudioSceneLiveDetailFragment) state[0];
    // The join point is in slot 1 because this body takes no argument beyond the fragment.
    org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[1];
    AudioSceneLiveDetailFragment.resetStateAroundBody(fragment, joinPoint);
    return null;
  }
}
