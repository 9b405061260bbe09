package com.cyvenor.ui.audioroom.detail;

// Closure that runs the woven static query body with its join point.
public class AudioCommentQueryInvoker extends org.aspectj.runtime.internal.AroundClosure {

  public AudioCommentQueryInvoker(Object[] os) {
    super(os);
  }

  @Override
  public Object run(Object[] args) {
    // Slot 0 is the string argument and slot 1 the join point; this order must match construction.
    org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[1];
    return org.aspectj.runtime.internal.Conversions.a(AudioCommentPraiseManager.queryPraiseAroundBody(
      (java.lang.String) state[0], joinPoint));
  }
}
