package com.cyvenor.ui.audioroom.notification;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;

// AspectJ around closure: runs the advised method body with the captured state.
public class LockScreenValueAdvice extends org.aspectj.runtime.internal.AroundClosure {
  public LockScreenValueAdvice(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // Slot 1 goes through e.h and slot 2 is cast to c; three slots in all.
    AudioLiveLockScreenActivity.valueAdvice((AudioLiveLockScreenActivity)state[0], Conversions.booleanValue(state[1]), (JoinPoint)state[2]);
    return null;
  }
}
