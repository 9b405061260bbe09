package com.cyvenor.ui.audioroom.notification;

import android.graphics.Bitmap;

import org.aspectj.lang.JoinPoint;

// AspectJ around closure: runs the advised method body with the captured state.
public class NotificationBitmapAdvice extends org.aspectj.runtime.internal.AroundClosure {
  public NotificationBitmapAdvice(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // The bitmap in slot 1 is cast, so a null bitmap reaches onBitmap unchanged.
    NotificationCallback.onBitmap((NotificationCallback)state[0], (Bitmap)state[1], (JoinPoint)state[2]);
    return null;
  }
}
