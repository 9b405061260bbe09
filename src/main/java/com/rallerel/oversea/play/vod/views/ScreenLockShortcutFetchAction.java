/*
 * Invoker that calls ScreenLockShortcut.sendHideMessage with the shortcut and join point from
 * state slots 0 and 1, returning null.
 */
package com.rallerel.oversea.play.vod.views;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ScreenLockShortcutFetchAction extends JoinPointInvoker {

  public ScreenLockShortcutFetchAction(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    ScreenLockShortcut.sendHideMessage((ScreenLockShortcut) state[0], (JoinPoint) state[1]);
    return null;
  }
}
