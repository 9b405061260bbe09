/*
 * Replays PlayRecordActivity.adviceSyncEditState, converting slot 1 to a boolean with
 * ArgConverter.toBoolean and taking the activity and JoinPoint from slots 0 and 2.
 */
package com.rallerel.oversea.playcommonbus;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PlayRecordActivityObjectInvoker extends JoinPointInvoker {
  public PlayRecordActivityObjectInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) throws Throwable {
    Object[] values = this.state;
    PlayRecordActivity.adviceSyncEditState((PlayRecordActivity)values[0], ArgConverter.toBoolean(values[1]), (JoinPoint)values[2]);
    return null;
  }
}
