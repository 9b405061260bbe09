/*
 * Calls PlayRecordActivity.setEditMode with the stored activity, a boolean recovered from slot 1
 * by ArgConverter.toBoolean, and the JoinPoint from slot 2.
 */
package com.rallerel.oversea.playcommonbus;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PlayRecordActivitySetEditModeInvoker extends JoinPointInvoker {
  public PlayRecordActivitySetEditModeInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] values = this.state;
    PlayRecordActivity.setEditMode((PlayRecordActivity)values[0], ArgConverter.toBoolean(values[1]), (JoinPoint)values[2]);
    return null;
  }
}
