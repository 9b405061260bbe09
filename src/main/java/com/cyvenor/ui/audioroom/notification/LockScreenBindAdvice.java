package com.cyvenor.ui.audioroom.notification;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;

// AspectJ around closure: runs the advised method body with the captured state.
public class LockScreenBindAdvice extends org.aspectj.runtime.internal.AroundClosure {
  public LockScreenBindAdvice(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // Same layout as the setup closure: receiver, two e.c slots, then c in slot 3.
    AudioLiveLockScreenActivity.bindAdvice((AudioLiveLockScreenActivity)state[0], Conversions.floatValue(state[1]), Conversions.floatValue(state[2]), (JoinPoint)state[3]);
    return null;
  }
}
