package com.cyvenor.ui.audioroom.notification;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;

// AspectJ around closure: runs the advised method body with the captured state.
public class NotificationStateAdvice extends org.aspectj.runtime.internal.AroundClosure {
  public NotificationStateAdvice(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // Slot 1 goes through e.h, not a cast, before onState receives it.
    AudioLiveNotification.onState((AudioLiveNotification)state[0], Conversions.booleanValue(state[1]), (JoinPoint)state[2]);
    return null;
  }
}
