/*
 * Replays a captured call to ErlangAnimatorHandler.cancelAnimation using the handler and JoinPoint
 * stored in args.
 */
package com.rallerel.oversea.live.erlang;

import org.aspectj.lang.JoinPoint;

public class CancelAnimationInvoker extends weaving.JoinPointInvoker
{
  public CancelAnimationInvoker(Object[] paramArrayOfObject) {
    super(paramArrayOfObject);
  }

  @Override
  public Object invoke(Object[] paramArrayOfObject) {
    // The invoke parameter is ignored, and the call returns null.
    ErlangAnimatorHandler.cancelAnimation((ErlangAnimatorHandler)this.args[0], (JoinPoint)this.args[1]); return null;
}
}
