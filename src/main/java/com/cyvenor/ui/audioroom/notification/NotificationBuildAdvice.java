package com.cyvenor.ui.audioroom.notification;

import android.graphics.Bitmap;

import org.aspectj.b.a.e;
import org.aspectj.lang.c;

// AspectJ around closure: runs the advised method body with the captured state.
public class NotificationBuildAdvice extends org.aspectj.b.a.a_2 {
  public NotificationBuildAdvice(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // Unlike the other notification closures, returns onBuild's result directly, with no
    // conversion.
    return AudioLiveNotification.onBuild((AudioLiveNotification)state[0], e.h(state[1]), (Bitmap)state[2], (c)state[3]);
  }
}
