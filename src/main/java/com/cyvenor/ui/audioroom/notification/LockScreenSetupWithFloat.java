package com.cyvenor.ui.audioroom.notification;

import org.aspectj.b.a.e;
import org.aspectj.lang.c;

// AspectJ around closure: runs the advised method body with the captured state.
public class LockScreenSetupWithFloat extends org.aspectj.b.a.a_2 {
  public LockScreenSetupWithFloat(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // Slot 1 goes through e.c and slot 2 through e.h, so swapping them changes which one is
    // applied.
    AudioLiveLockScreenActivity.setupWithFloat((AudioLiveLockScreenActivity)state[0], e.c(state[1]), e.h(state[2]), (c)state[3]);
    return null;
  }
}
