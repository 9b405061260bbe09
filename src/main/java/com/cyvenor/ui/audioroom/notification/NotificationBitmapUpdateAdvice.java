package com.cyvenor.ui.audioroom.notification;

import android.graphics.Bitmap;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;

// AspectJ around closure: runs the advised method body with the captured state.
public class NotificationBitmapUpdateAdvice extends org.aspectj.runtime.internal.AroundClosure {
  public NotificationBitmapUpdateAdvice(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // Four slots: receiver, slot 1 through e.h, the bitmap in slot 2, then c in slot 3.
    AudioLiveNotification.onBitmapUpdate((AudioLiveNotification)state[0], Conversions.booleanValue(state[1]), (Bitmap)state[2], (JoinPoint)state[3]);
    return null;
  }
}
