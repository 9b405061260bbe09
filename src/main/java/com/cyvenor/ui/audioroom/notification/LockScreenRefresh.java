package com.cyvenor.ui.audioroom.notification;

import org.aspectj.lang.c;

// AspectJ around closure: runs the advised method body with the captured state.
public class LockScreenRefresh extends org.aspectj.b.a.a_2 {
  public LockScreenRefresh(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // Always returns null below; any result of lockScreenRefresh is not passed back.
    AudioLiveLockScreenActivity.lockScreenRefresh((AudioLiveLockScreenActivity)state[0], (c)state[1]);
    return null;
  }
}
