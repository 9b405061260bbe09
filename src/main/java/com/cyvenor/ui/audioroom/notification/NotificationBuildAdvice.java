package com.cyvenor.ui.audioroom.notification;

import android.graphics.Bitmap;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;

// AspectJ around closure: runs the advised method body with the captured state.
public class NotificationBuildAdvice extends org.aspectj.runtime.internal.AroundClosure {
  public NotificationBuildAdvice(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // Unlike the other notification closures, returns onBuild's result directly, with no
    // conversion.
    return AudioLiveNotification.onBuild((AudioLiveNotification)state[0], Conversions.booleanValue(state[1]), (Bitmap)state[2], (JoinPoint)state[3]);
  }
}
