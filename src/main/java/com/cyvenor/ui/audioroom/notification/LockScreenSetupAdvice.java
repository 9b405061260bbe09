package com.cyvenor.ui.audioroom.notification;

import org.aspectj.b.a.e;
import org.aspectj.lang.c;

// AspectJ around closure: runs the advised method body with the captured state.
public class LockScreenSetupAdvice extends org.aspectj.b.a.a_2 {
  public LockScreenSetupAdvice(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // Slots 1 and 2 go through e.c rather than a cast; slot 3 is the c argument.
    AudioLiveLockScreenActivity.setupAdvice((AudioLiveLockScreenActivity)state[0], e.c(state[1]), e.c(state[2]), (c)state[3]);
    return null;
  }
}
