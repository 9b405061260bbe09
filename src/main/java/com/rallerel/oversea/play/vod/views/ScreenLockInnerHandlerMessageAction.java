/*
 * Invoker that forwards the Message in state slot 1 to
 * ScreenLockShortcut.InnerHandler.dispatchMessage for the handler in slot 0, with the join point.
 * run declares Throwable and returns null.
 */
package com.rallerel.oversea.play.vod.views;

import android.os.Message;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ScreenLockInnerHandlerMessageAction extends JoinPointInvoker {

  public ScreenLockInnerHandlerMessageAction(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) throws Throwable {
    ScreenLockShortcut.InnerHandler.dispatchMessage((ScreenLockShortcut.InnerHandler) state[0], (Message) state[1], (JoinPoint) state[2]);
    return null;
  }
}
