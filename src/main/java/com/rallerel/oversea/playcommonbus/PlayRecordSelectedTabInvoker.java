/*
 * Calls PlayRecordActivity.MainTabProvider.setSelectedTab on the provider in slot 0, converting
 * slot 1 with ArgConverter.toInt and passing the JoinPoint from slot 2.
 */
package com.rallerel.oversea.playcommonbus;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PlayRecordSelectedTabInvoker extends JoinPointInvoker {
  public PlayRecordSelectedTabInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] values = this.state;
    PlayRecordActivity.MainTabProvider.setSelectedTab((PlayRecordActivity.MainTabProvider)values[0], ArgConverter.toInt(values[1]), (JoinPoint)values[2]);
    return null;
  }
}
