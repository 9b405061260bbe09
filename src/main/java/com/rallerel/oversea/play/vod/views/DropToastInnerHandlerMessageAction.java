/*
 * Invoker that routes the Message in state slot 1 through DropToast.InnerHandler.routeMessage for
 * the handler in slot 0, passing the join point and returning null.
 */
package com.rallerel.oversea.play.vod.views;

import android.os.Message;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DropToastInnerHandlerMessageAction extends JoinPointInvoker {

  public DropToastInnerHandlerMessageAction(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) throws Throwable {
    DropToast.InnerHandler.routeMessage((DropToast.InnerHandler) state[0], (Message) state[1], (JoinPoint) state[2]);
    return null;
  }
}
