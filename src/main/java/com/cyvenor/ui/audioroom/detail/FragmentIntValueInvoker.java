/*
 * Lets the value body of AudioSceneLiveDetailFragment run through an AspectJ around closure; run
 * passes no result back and returns null.
 */
package com.cyvenor.ui.audioroom.detail;

// Closure that runs the fragment's woven value body with its join point.
public class FragmentIntValueInvoker extends org.aspectj.runtime.internal.AroundClosure {

  public FragmentIntValueInvoker(Object[] os) {
    super(os);
  }

  @Override
  public Object run(Object[] args) {
    AudioSceneLiveDetailFragment fragment = (AudioSceneLiveDetailFragment) state[0];
    // Slot 1 holds a boxed boolean, unboxed here, and slot 2 the join point; any other layout
    // makes the unboxing or the cast throw.
    AudioSceneLiveDetailFragment.applyValueAroundBody(fragment,
                                             org.aspectj.runtime.internal.Conversions.booleanValue(state[1]),
                                             (org.aspectj.lang.JoinPoint) state[2]);
    return null;
  }
}
