package com.cyvenor.ui.audioroom.notification;

import org.aspectj.b.a.e;
import org.aspectj.lang.c;

// AspectJ around closure: runs the advised method body with the captured state.
public class NotificationUpdateAdvice extends org.aspectj.b.a.a_2 {
  public NotificationUpdateAdvice(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // Same three-slot layout as the state closure, with e.h applied to slot 1.
    AudioLiveNotification.onUpdate((AudioLiveNotification)state[0], e.h(state[1]), (c)state[2]);
    return null;
  }
}
