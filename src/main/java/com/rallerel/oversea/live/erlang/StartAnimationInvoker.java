/*
 * Replays a captured call to ErlangAnimatorHandler.startAnimation using the handler and JoinPoint
 * stored in args.
 */
package com.rallerel.oversea.live.erlang;

import org.aspectj.lang.JoinPoint;

public class StartAnimationInvoker extends weaving.JoinPointInvoker
{
  public StartAnimationInvoker(Object[] paramArrayOfObject) {
    super(paramArrayOfObject);
  }

  @Override
  public Object invoke(Object[] paramArrayOfObject)
    throws Throwable {
    // The invoke parameter is ignored, and the call returns null.
    ErlangAnimatorHandler.startAnimation((ErlangAnimatorHandler)this.args[0], (JoinPoint)this.args[1]); return null;
}
}
