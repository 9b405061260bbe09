package com.cyvenor.ui.audioroom.notification;

import org.aspectj.b.a.e;
import org.aspectj.lang.c;

// AspectJ around closure: runs the advised method body with the captured state.
public class NotificationStateAdvice extends org.aspectj.b.a.a_2 {
  public NotificationStateAdvice(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // Slot 1 goes through e.h, not a cast, before onState receives it.
    AudioLiveNotification.onState((AudioLiveNotification)state[0], e.h(state[1]), (c)state[2]);
    return null;
  }
}
