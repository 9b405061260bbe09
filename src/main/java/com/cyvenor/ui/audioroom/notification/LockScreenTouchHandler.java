/*
 * Wraps a touch handler of AudioLiveLockScreenActivity as an AspectJ around closure: run casts the
 * activity, view, motion event and JoinPoint out of state and calls lockScreenTouch.
 */
package com.cyvenor.ui.audioroom.notification;

import android.view.MotionEvent;
import android.view.View;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;

// AspectJ around closure: runs the advised method body with the captured state.
public class LockScreenTouchHandler extends org.aspectj.runtime.internal.AroundClosure {
  public LockScreenTouchHandler(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // The boolean result is boxed with Conversions.booleanObject because run must return an
    // Object.
    return Conversions.booleanObject(AudioLiveLockScreenActivity.lockScreenTouch((AudioLiveLockScreenActivity)state[0], (View)state[1], (MotionEvent)state[2], (JoinPoint)state[3]));
  }
}
