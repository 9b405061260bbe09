package com.cyvenor.ui.audioroom.notification;

import org.aspectj.lang.JoinPoint;

// AspectJ around closure: runs the advised method body with the captured state.
public class LockScreenShow extends org.aspectj.runtime.internal.AroundClosure {
  public LockScreenShow(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // Slot 0 is the activity and slot 1 the trailing JoinPoint argument; exactly two slots are read.
    AudioLiveLockScreenActivity.lockScreenShow((AudioLiveLockScreenActivity)state[0], (JoinPoint)state[1]);
    return null;
  }
}
