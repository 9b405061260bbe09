/*
 * Runs ErlangAnimatorHandler.AnimInnerHandler.handleMessageBody on a call that was captured
 * earlier, taking the handler, Message and JoinPoint from the stored args.
 */
package com.rallerel.oversea.live.erlang;

import android.os.Message;

import org.aspectj.lang.JoinPoint;

public class AnimInnerHandlerInvoker extends weaving.JoinPointInvoker
{
  public AnimInnerHandlerInvoker(Object[] paramArrayOfObject) {
    super(paramArrayOfObject);
  }

  @Override
  public Object invoke(Object[] paramArrayOfObject)
    throws Throwable {
    // Ignores its parameter and reads this.args; a wrong type or order there throws
    // ClassCastException.
    ErlangAnimatorHandler.AnimInnerHandler.handleMessageBody((ErlangAnimatorHandler.AnimInnerHandler)this.args[0], (Message)this.args[1], (JoinPoint)this.args[2]); return null;
}
}
