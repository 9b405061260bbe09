/*
 * Lets the praise check body of AudioCommentPraiseManager run through an AspectJ around closure,
 * and hands back its boolean result boxed as an Object.
 */
package com.cyvenor.ui.audioroom.detail;

// Closure that runs the woven check body with its join point.
public class AudioCommentCheckInvoker extends org.aspectj.runtime.internal.AroundClosure {

  public AudioCommentCheckInvoker(Object[] os) {
    super(os);
  }

  @Override
  public Object run(Object[] args) {
    // Expects state in the order manager, String argument, join point; any other order makes these
    // casts throw ClassCastException.
    AudioCommentPraiseManager manager
    = (AudioCommentPraiseManager) state[0];
    org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[2];
    return org.aspectj.runtime.internal.Conversions.booleanObject(AudioCommentPraiseManager.checkPraiseAroundBody(manager,
      (java.lang.String) state[1],
      joinPoint));
  }
}
