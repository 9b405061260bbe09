package com.cyvenor.ui.audioroom.notification;

import org.aspectj.lang.JoinPoint;

// AspectJ around closure: runs the advised method body with the captured state.
public class LockScreenAction extends org.aspectj.runtime.internal.AroundClosure {
  public LockScreenAction(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // The args parameter is ignored; the slots come from the array captured at construction,
    // receiver first.
    AudioLiveLockScreenActivity.lockScreenAction((AudioLiveLockScreenActivity)state[0], (JoinPoint)state[1]);
    return null;
  }
}
