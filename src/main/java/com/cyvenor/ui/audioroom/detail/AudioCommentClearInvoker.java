package com.cyvenor.ui.audioroom.detail;

// Closure that runs the woven static clear body with its join point.
public class AudioCommentClearInvoker extends org.aspectj.runtime.internal.AroundClosure {

  public AudioCommentClearInvoker(Object[] os) {
    super(os);
  }

  @Override
  public Object run(Object[] args) {
    // The join point sits in slot 1, after the string argument.
    org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[1];
    AudioCommentPraiseManager.clearPraiseAroundBody(
      (java.lang.String) state[0], joinPoint);
    // The clear body returns nothing, so run always returns null.
    return null;
  }
}
