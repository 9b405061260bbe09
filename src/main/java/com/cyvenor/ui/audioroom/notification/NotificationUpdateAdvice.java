package com.cyvenor.ui.audioroom.notification;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;

// AspectJ around closure: runs the advised method body with the captured state.
public class NotificationUpdateAdvice extends org.aspectj.runtime.internal.AroundClosure {
  public NotificationUpdateAdvice(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // Same three-slot layout as the state closure, with e.h applied to slot 1.
    AudioLiveNotification.onUpdate((AudioLiveNotification)state[0], Conversions.booleanValue(state[1]), (JoinPoint)state[2]);
    return null;
  }
}
