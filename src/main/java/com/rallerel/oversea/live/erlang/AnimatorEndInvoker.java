/*
 * Replays a captured animation-end call into ErlangAnimatorHandler$3.onAnimationEndBody, using the
 * listener, Animator and JoinPoint stored in args.
 */
package com.rallerel.oversea.live.erlang;

import android.animation.Animator;

import org.aspectj.lang.JoinPoint;

public class AnimatorEndInvoker extends weaving.JoinPointInvoker
{
  public AnimatorEndInvoker(Object[] paramArrayOfObject) {
    super(paramArrayOfObject);
  }

  @Override
  public Object invoke(Object[] paramArrayOfObject) {
    // Uses this.args, not the parameter, and returns null.
    ErlangAnimatorHandler$3.onAnimationEndBody((ErlangAnimatorHandler$3)this.args[0], (Animator)this.args[1], (JoinPoint)this.args[2]);
    return null;
  }
}
