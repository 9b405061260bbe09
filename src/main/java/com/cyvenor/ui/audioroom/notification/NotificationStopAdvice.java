package com.cyvenor.ui.audioroom.notification;

import org.aspectj.lang.JoinPoint;

// AspectJ around closure: runs the advised method body with the captured state.
public class NotificationStopAdvice extends org.aspectj.runtime.internal.AroundClosure {
  public NotificationStopAdvice(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // Reads the receiver and JoinPoint only; onStop gets no other captured value.
    AudioLiveNotification.onStop((AudioLiveNotification)state[0], (JoinPoint)state[1]);
    return null;
  }
}
