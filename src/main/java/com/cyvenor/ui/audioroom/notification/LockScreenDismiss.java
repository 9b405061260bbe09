package com.cyvenor.ui.audioroom.notification;

import org.aspectj.lang.JoinPoint;

// AspectJ around closure: runs the advised method body with the captured state.
public class LockScreenDismiss extends org.aspectj.runtime.internal.AroundClosure {
  public LockScreenDismiss(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // Slot order must match lockScreenDismiss's parameters; a mismatch fails with
    // ClassCastException at the cast.
    AudioLiveLockScreenActivity.lockScreenDismiss((AudioLiveLockScreenActivity)state[0], (JoinPoint)state[1]);
    return null;
  }
}
