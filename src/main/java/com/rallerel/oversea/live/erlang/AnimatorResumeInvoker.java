/*
 * Replays a captured animation-resume call into ErlangAnimatorHandler$7.onAnimationResumeBody,
 * using the listener, Animator and JoinPoint stored in args.
 */
package com.rallerel.oversea.live.erlang;

import android.animation.Animator;

import org.aspectj.lang.JoinPoint;

public class AnimatorResumeInvoker extends weaving.JoinPointInvoker
{
  public AnimatorResumeInvoker(Object[] paramArrayOfObject) {
    super(paramArrayOfObject);
  }

  @Override
  public Object invoke(Object[] paramArrayOfObject) {
    // Uses this.args, not the parameter, and returns null.
    ErlangAnimatorHandler$7.onAnimationResumeBody((ErlangAnimatorHandler$7)this.args[0], (Animator)this.args[1], (JoinPoint)this.args[2]);
    return null;
  }
}
