package com.cyvenor.ui.audioroom.notification;

import org.aspectj.lang.JoinPoint;

// AspectJ around closure: runs the advised method body with the captured state.
public class LockScreenHideAdvice extends org.aspectj.runtime.internal.AroundClosure {
  public LockScreenHideAdvice(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // Only two slots are read; any extra entries in the captured array are ignored.
    AudioLiveLockScreenActivity.hideAdvice((AudioLiveLockScreenActivity)state[0], (JoinPoint)state[1]);
    return null;
  }
}
