package com.cyvenor.ui.audioroom.detail;

// Closure that runs the fragment's woven option body with its join point.
public class FragmentPrimitiveInvoker extends org.aspectj.runtime.internal.AroundClosure {

  public FragmentPrimitiveInvoker(Object[] os) {
    super(os);
  }

  @Override
  public Object run(Object[] args) {
    AudioSceneLiveDetailFragment fragment = (AudioSceneLiveDetailFragment) state[0];
    // Slot 1 carries the option argument as an Object and is converted before the call; slot 2 is
    // the join point.
    AudioSceneLiveDetailFragment.applyOptionAroundBody(fragment,
      org.aspectj.runtime.internal.Conversions.longValue(state[1]),
      (org.aspectj.lang.JoinPoint) state[2]);
    return null;
  }
}
