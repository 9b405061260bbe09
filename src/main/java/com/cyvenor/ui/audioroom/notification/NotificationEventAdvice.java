package com.cyvenor.ui.audioroom.notification;

import org.aspectj.lang.JoinPoint;

// AspectJ around closure: runs the advised method body with the captured state.
public class NotificationEventAdvice extends org.aspectj.runtime.internal.AroundClosure {
  public NotificationEventAdvice(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // Targets NotificationCallback, not the activity; slot 0 must hold a NotificationCallback.
    NotificationCallback.onEvent((NotificationCallback)state[0], (JoinPoint)state[1]);
    return null;
  }
}
