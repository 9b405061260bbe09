/*
 * Replays a captured call to ErlangAnimatorHandler.releaseAnimations using the handler and
 * JoinPoint stored in args.
 */
package com.rallerel.oversea.live.erlang;

import org.aspectj.lang.JoinPoint;

public class ReleaseAnimationsInvoker extends weaving.JoinPointInvoker
{
  public ReleaseAnimationsInvoker(Object[] paramArrayOfObject) {
    super(paramArrayOfObject);
  }

  @Override
  public Object invoke(Object[] paramArrayOfObject)
    throws Throwable {
    // The invoke parameter is ignored, and the call returns null.
    ErlangAnimatorHandler.releaseAnimations((ErlangAnimatorHandler)this.args[0], (JoinPoint)this.args[1]); return null;
}
}
