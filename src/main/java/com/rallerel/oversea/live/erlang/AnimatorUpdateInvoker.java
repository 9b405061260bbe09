/*
 * Replays a captured update call into ErlangAnimatorHandler$1.onAnimationUpdateBody, using the
 * listener, ValueAnimator and JoinPoint stored in args.
 */
package com.rallerel.oversea.live.erlang;

import android.animation.ValueAnimator;

import org.aspectj.lang.JoinPoint;

public class AnimatorUpdateInvoker extends weaving.JoinPointInvoker
{
  public AnimatorUpdateInvoker(Object[] paramArrayOfObject) {
    super(paramArrayOfObject);
  }

  @Override
  public Object invoke(Object[] paramArrayOfObject) {
    // Uses this.args, not the parameter, and returns null.
    ErlangAnimatorHandler$1.onAnimationUpdateBody((ErlangAnimatorHandler$1)this.args[0], (ValueAnimator)this.args[1], (JoinPoint)this.args[2]);
    return null;
  }
}
