package com.cyvenor.ui.audioroom.notification;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;

// AspectJ around closure: runs the advised method body with the captured state.
public class LockScreenSetupAdvice extends org.aspectj.runtime.internal.AroundClosure {
  public LockScreenSetupAdvice(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // Slots 1 and 2 go through e.c rather than a cast; slot 3 is the c argument.
    AudioLiveLockScreenActivity.setupAdvice((AudioLiveLockScreenActivity)state[0], Conversions.floatValue(state[1]), Conversions.floatValue(state[2]), (JoinPoint)state[3]);
    return null;
  }
}
