package com.cyvenor.ui.audioroom.notification;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;

// AspectJ around closure: runs the advised method body with the captured state.
public class LockScreenSetupWithFloat extends org.aspectj.runtime.internal.AroundClosure {
  public LockScreenSetupWithFloat(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // Slot 1 goes through e.c and slot 2 through e.h, so swapping them changes which one is
    // applied.
    AudioLiveLockScreenActivity.setupWithFloat((AudioLiveLockScreenActivity)state[0], Conversions.floatValue(state[1]), Conversions.booleanValue(state[2]), (JoinPoint)state[3]);
    return null;
  }
}
