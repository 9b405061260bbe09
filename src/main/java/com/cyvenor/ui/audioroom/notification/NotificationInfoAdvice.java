package com.cyvenor.ui.audioroom.notification;

import com.cyvenor.ui.liveroom.bean.LiveInfoEntity;

import org.aspectj.lang.JoinPoint;

// AspectJ around closure: runs the advised method body with the captured state.
public class NotificationInfoAdvice extends org.aspectj.runtime.internal.AroundClosure {
  public NotificationInfoAdvice(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // Slot 1 must be a LiveInfoEntity or null, otherwise the cast throws before onInfo runs.
    AudioLiveNotification.onInfo((AudioLiveNotification)state[0], (LiveInfoEntity)state[1], (JoinPoint)state[2]);
    return null;
  }
}
