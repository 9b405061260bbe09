/*
 * Replays a captured animation-start call into ErlangAnimatorHandler$2.onAnimationStartBody, using
 * the listener, Animator and JoinPoint stored in args.
 */
package com.rallerel.oversea.live.erlang;

import android.animation.Animator;

import org.aspectj.lang.JoinPoint;

public class AnimatorStartInvoker extends weaving.JoinPointInvoker
{
  public AnimatorStartInvoker(Object[] paramArrayOfObject) {
    super(paramArrayOfObject);
  }

  @Override
  public Object invoke(Object[] paramArrayOfObject) {
    // Uses this.args, not the parameter, and returns null.
    ErlangAnimatorHandler$2.onAnimationStartBody((ErlangAnimatorHandler$2)this.args[0], (Animator)this.args[1], (JoinPoint)this.args[2]);
    return null;
  }
}
