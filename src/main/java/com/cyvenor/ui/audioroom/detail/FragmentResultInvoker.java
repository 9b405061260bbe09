/*
 * Lets the result query body of AudioSceneLiveDetailFragment run through an AspectJ around
 * closure, returning that body's result after passing it through Conversions.a.
 */
package com.cyvenor.ui.audioroom.detail;

// Closure that runs the fragment's woven result body with its join point.
public class FragmentResultInvoker extends org.aspectj.runtime.internal.AroundClosure {

  public FragmentResultInvoker(Object[] os) {
    super(os);
  }

  @Override
  public Object run(Object[] args) {
    // State holds only the fragment and the join point, in that order.
    AudioSceneLiveDetailFragment fragment = (AudioSceneLiveDetailFragment) state[0];
    org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[1];
    return org.aspectj.runtime.internal.Conversions.a(AudioSceneLiveDetailFragment.queryResultAroundBody(fragment,
                                                               joinPoint));
  }
}
