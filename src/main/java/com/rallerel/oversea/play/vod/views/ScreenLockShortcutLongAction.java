/*
 * Invoker that calls ScreenLockShortcut.sendShowMessage with the shortcut, an int from state slot
 * 1 converted by ArgConverter.toInt, and the join point.
 */
package com.rallerel.oversea.play.vod.views;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ScreenLockShortcutLongAction extends JoinPointInvoker {

  public ScreenLockShortcutLongAction(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    ScreenLockShortcut.sendShowMessage((ScreenLockShortcut) state[0], ArgConverter.toInt(state[1]), (JoinPoint) state[2]);
    return null;
  }
}
