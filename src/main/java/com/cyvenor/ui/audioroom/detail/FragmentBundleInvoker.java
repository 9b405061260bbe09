package com.cyvenor.ui.audioroom.detail;

import android.os.Bundle;

// Closure that runs the fragment's woven bundle body with its join point.
public class FragmentBundleInvoker extends org.aspectj.runtime.internal.AroundClosure {

  public FragmentBundleInvoker(Object[] os) {
    super(os);
  }

  @Override
  public Object run(Object[] args) {
    AudioSceneLiveDetailFragment fragment = (AudioSceneLiveDetailFragment) state[0];
    // Slots are fragment, bundle and join point in that order; any other array layout fails these
    // casts at run time.
    Bundle outState = (Bundle) state[1];
    org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[2];
    AudioSceneLiveDetailFragment.applyBundleAroundBody(fragment, outState, joinPoint);
    return null;
  }
}
