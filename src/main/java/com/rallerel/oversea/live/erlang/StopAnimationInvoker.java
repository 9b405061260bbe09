/*
 * Replays a captured call to ErlangAnimatorHandler.stopAnimation using the handler and JoinPoint
 * stored in args.
 */
package com.rallerel.oversea.live.erlang;

import org.aspectj.lang.JoinPoint;

public class StopAnimationInvoker extends weaving.JoinPointInvoker
{
  public StopAnimationInvoker(Object[] paramArrayOfObject) {
    super(paramArrayOfObject);
  }

  @Override
  public Object invoke(Object[] paramArrayOfObject)
    throws Throwable {
    // The invoke parameter is ignored, and the call returns null.
    ErlangAnimatorHandler.stopAnimation((ErlangAnimatorHandler)this.args[0], (JoinPoint)this.args[1]); return null;
}
}
