package com.cyvenor.ui.audioroom.notification;

import android.view.MotionEvent;
import android.view.View;

import org.aspectj.b.a.e;
import org.aspectj.lang.c;

// AspectJ around closure: runs the advised method body with the captured state.
public class LockScreenTouchHandler extends org.aspectj.b.a.a_2 {
  public LockScreenTouchHandler(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // Four slots are read: activity, view, motion event, then c. The result goes through e.a
    // before it is returned, unlike the closures that return null.
    return e.a(AudioLiveLockScreenActivity.lockScreenTouch((AudioLiveLockScreenActivity)state[0], (View)state[1], (MotionEvent)state[2], (c)state[3]));
  }
}
