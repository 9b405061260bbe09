package com.cyvenor.ui.audioroom.detail;

// Closure that runs the woven static praise state body with its join point.
public class AudioCommentPraiseStateInvoker extends org.aspectj.runtime.internal.AroundClosure {

  public AudioCommentPraiseStateInvoker(Object[] os) {
    super(os);
  }

  @Override
  public Object run(Object[] args) {
    // Slot 0 holds only the join point, because the static body takes no other state.
    org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[0];
    return AudioCommentPraiseManager.praiseStateAroundBody(joinPoint);
  }
}
