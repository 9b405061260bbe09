/*
 * Lets the user info body of AudioSceneLiveDetailFragment run through an AspectJ around closure;
 * run passes no result back and returns null.
 */
package com.cyvenor.ui.audioroom.detail;

import com.rallerel.imgo.entity.UserInfo;

// Closure that runs the fragment's woven user info body with its join point.
public class FragmentUserInfoInvoker extends org.aspectj.runtime.internal.AroundClosure {

  public FragmentUserInfoInvoker(Object[] os) {
    super(os);
  }

  @Override
  public Object run(Object[] args) {
    // State must be laid out as fragment, UserInfo, join point, in the order the closure was built
    // with, or these casts throw.
    AudioSceneLiveDetailFragment fragment = (AudioSceneLiveDetailFragment) state[0];
    UserInfo userInfo = (UserInfo) state[1];
    org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[2];
    AudioSceneLiveDetailFragment.onUserInfoAroundBody(fragment, userInfo,
                                             joinPoint);
    return null;
  }
}
