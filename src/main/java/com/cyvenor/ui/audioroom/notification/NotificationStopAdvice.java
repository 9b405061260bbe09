package com.cyvenor.ui.audioroom.notification;

import org.aspectj.lang.c;

// AspectJ around closure: runs the advised method body with the captured state.
public class NotificationStopAdvice extends org.aspectj.b.a.a_2 {
  public NotificationStopAdvice(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // Reads the receiver and c only; onStop gets no other captured value.
    AudioLiveNotification.onStop((AudioLiveNotification)state[0], (c)state[1]);
    return null;
  }
}
