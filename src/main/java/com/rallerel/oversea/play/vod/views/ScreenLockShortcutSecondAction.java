/*
 * Invoker that calls ScreenLockShortcut.sendRemoveMessage with the shortcut and join point from
 * state slots 0 and 1, returning null.
 */
package com.rallerel.oversea.play.vod.views;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ScreenLockShortcutSecondAction extends JoinPointInvoker {

  public ScreenLockShortcutSecondAction(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    ScreenLockShortcut.sendRemoveMessage((ScreenLockShortcut) state[0], (JoinPoint) state[1]);
    return null;
  }
}
