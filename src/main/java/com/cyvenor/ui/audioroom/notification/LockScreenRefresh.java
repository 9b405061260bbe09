package com.cyvenor.ui.audioroom.notification;

import org.aspectj.lang.JoinPoint;

// AspectJ around closure: runs the advised method body with the captured state.
public class LockScreenRefresh extends org.aspectj.runtime.internal.AroundClosure {
  public LockScreenRefresh(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // Always returns null below; any result of lockScreenRefresh is not passed back.
    AudioLiveLockScreenActivity.lockScreenRefresh((AudioLiveLockScreenActivity)state[0], (JoinPoint)state[1]);
    return null;
  }
}
