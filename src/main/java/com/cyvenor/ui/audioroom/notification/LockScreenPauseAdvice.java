package com.cyvenor.ui.audioroom.notification;

import org.aspectj.lang.JoinPoint;

// AspectJ around closure: runs the advised method body with the captured state.
public class LockScreenPauseAdvice extends org.aspectj.runtime.internal.AroundClosure {
  public LockScreenPauseAdvice(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // The receiver must be in slot 0; a null there passes the cast and reaches pauseAdvice.
    AudioLiveLockScreenActivity.pauseAdvice((AudioLiveLockScreenActivity)state[0], (JoinPoint)state[1]);
    return null;
  }
}
