/*
 * Replays a captured call to ErlangAnimatorHandler.isRunning and returns its result, converted by
 * weaving.ArgConverter.toObject.
 */
package com.rallerel.oversea.live.erlang;

import org.aspectj.lang.JoinPoint;

public class AnimatorHandlerResultInvoker extends weaving.JoinPointInvoker
{
  public AnimatorHandlerResultInvoker(Object[] paramArrayOfObject) {
    super(paramArrayOfObject);
  }

  @Override
  public Object invoke(Object[] paramArrayOfObject) {
    // args holds the handler first and the JoinPoint second; the invoke parameter is not used.
    return weaving.ArgConverter.toObject(ErlangAnimatorHandler.isRunning((ErlangAnimatorHandler)this.args[0], (JoinPoint)this.args[1]));
  }
}
