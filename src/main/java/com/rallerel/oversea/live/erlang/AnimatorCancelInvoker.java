/*
 * Replays a captured animation-cancel call into ErlangAnimatorHandler$4.onAnimationCancelBody,
 * using the listener, Animator and JoinPoint stored in args.
 */
package com.rallerel.oversea.live.erlang;

import android.animation.Animator;

import org.aspectj.lang.JoinPoint;

public class AnimatorCancelInvoker extends weaving.JoinPointInvoker
{
  public AnimatorCancelInvoker(Object[] paramArrayOfObject) {
    super(paramArrayOfObject);
  }

  @Override
  public Object invoke(Object[] paramArrayOfObject) {
    // Uses this.args, not the parameter, and returns null.
    ErlangAnimatorHandler$4.onAnimationCancelBody((ErlangAnimatorHandler$4)this.args[0], (Animator)this.args[1], (JoinPoint)this.args[2]);
    return null;
  }
}
