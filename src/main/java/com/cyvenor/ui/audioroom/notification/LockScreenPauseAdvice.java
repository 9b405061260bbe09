package com.cyvenor.ui.audioroom.notification;

import org.aspectj.lang.c;

// AspectJ around closure: runs the advised method body with the captured state.
public class LockScreenPauseAdvice extends org.aspectj.b.a.a_2 {
  public LockScreenPauseAdvice(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // The receiver must be in slot 0; a null there passes the cast and reaches pauseAdvice.
    AudioLiveLockScreenActivity.pauseAdvice((AudioLiveLockScreenActivity)state[0], (c)state[1]);
    return null;
  }
}
