package com.cyvenor.ui.audioroom.notification;

import org.aspectj.lang.JoinPoint;

// AspectJ around closure: runs the advised method body with the captured state.
public class LockScreenResumeAdvice extends org.aspectj.runtime.internal.AroundClosure {
  public LockScreenResumeAdvice(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // Mirrors the pause closure; both read the same two-slot layout.
    AudioLiveLockScreenActivity.resumeAdvice((AudioLiveLockScreenActivity)state[0], (JoinPoint)state[1]);
    return null;
  }
}
