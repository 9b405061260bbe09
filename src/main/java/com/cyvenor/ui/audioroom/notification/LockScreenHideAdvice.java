package com.cyvenor.ui.audioroom.notification;

import org.aspectj.lang.c;

// AspectJ around closure: runs the advised method body with the captured state.
public class LockScreenHideAdvice extends org.aspectj.b.a.a_2 {
  public LockScreenHideAdvice(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // Only two slots are read; any extra entries in the captured array are ignored.
    AudioLiveLockScreenActivity.hideAdvice((AudioLiveLockScreenActivity)state[0], (c)state[1]);
    return null;
  }
}
