/*
 * Lets the praise body of AudioCommentPraiseManager run through an AspectJ around closure,
 * unpacking five stored values and returning the body's result after passing it through
 * Conversions.a.
 */
package com.cyvenor.ui.audioroom.detail;

// Closure that runs the woven praise body with its join point.
public class AudioCommentPraiseInvoker extends org.aspectj.runtime.internal.AroundClosure {

  public AudioCommentPraiseInvoker(Object[] os) {
    super(os);
  }

  @Override
  public Object run(Object[] args) {
    AudioCommentPraiseManager manager
    = (AudioCommentPraiseManager) state[0];
    java.lang.String targetType = (java.lang.String) state[2];
    org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[4];
    // Slots 1 and 3 hold a boxed boolean and a boxed long, unboxed here; the state order must be
    // manager, boolean, target type, long, join point.
    return org.aspectj.runtime.internal.Conversions.a(AudioCommentPraiseManager.praiseCommentAroundBody(manager,
      org.aspectj.runtime.internal.Conversions.booleanValue(state[1]),
      targetType, org.aspectj.runtime.internal.Conversions.longValue(state[3]), joinPoint));
  }
}
