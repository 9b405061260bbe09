package com.cyvenor.ui.audioroom.notification;

import org.aspectj.lang.JoinPoint;

// AspectJ around closure: runs the advised method body with the captured state.
public class NotificationStartAdvice extends org.aspectj.runtime.internal.AroundClosure {
  public NotificationStartAdvice(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // Always returns null; the array passed to run is not consulted.
    AudioLiveNotification.onStart((AudioLiveNotification)state[0], (JoinPoint)state[1]);
    return null;
  }
}
