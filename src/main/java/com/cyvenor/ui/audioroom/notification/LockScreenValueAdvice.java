package com.cyvenor.ui.audioroom.notification;

import org.aspectj.b.a.e;
import org.aspectj.lang.c;

// AspectJ around closure: runs the advised method body with the captured state.
public class LockScreenValueAdvice extends org.aspectj.b.a.a_2 {
  public LockScreenValueAdvice(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // Slot 1 goes through e.h and slot 2 is cast to c; three slots in all.
    AudioLiveLockScreenActivity.valueAdvice((AudioLiveLockScreenActivity)state[0], e.h(state[1]), (c)state[2]);
    return null;
  }
}
