package com.cyvenor.ui.audioroom.detail;

import com.cyvenor.ui.liveroom.bean.StarListEntity;

// Closure that runs the fragment's woven star list body with its join point.
public class FragmentStarListInvoker extends org.aspectj.runtime.internal.AroundClosure {

  public FragmentStarListInvoker(Object[] os) {
    super(os);
  }

  @Override
  public Object run(Object[] args) {
    AudioSceneLiveDetailFragment fragment = (AudioSceneLiveDetailFragment) state[0];
    // A null star list in slot 1 passes the cast as null and is handed to the body as is.
    StarListEntity starList = (StarListEntity) state[1];
    org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[2];
    AudioSceneLiveDetailFragment.onStarListAroundBody(fragment, starList,
    joinPoint);
    return null;
  }
}
