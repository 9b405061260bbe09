package com.cyvenor.ui.audioroom.notification;

import org.aspectj.b.a.e;
import org.aspectj.lang.c;

// AspectJ around closure: runs the advised method body with the captured state.
public class LockScreenBindAdvice extends org.aspectj.b.a.a_2 {
  public LockScreenBindAdvice(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // Same layout as the setup closure: receiver, two e.c slots, then c in slot 3.
    AudioLiveLockScreenActivity.bindAdvice((AudioLiveLockScreenActivity)state[0], e.c(state[1]), e.c(state[2]), (c)state[3]);
    return null;
  }
}
