/*
 * Replays PlayRecordActivity.initializeData from three state slots, the activity, a Bundle and the
 * JoinPoint, ignoring run's own args parameter.
 */
package com.rallerel.oversea.playcommonbus;

import android.os.Bundle;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PlayRecordActivityInitializeDataInvoker extends JoinPointInvoker {
  public PlayRecordActivityInitializeDataInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] values = this.state;
    PlayRecordActivity.initializeData((PlayRecordActivity)values[0], (Bundle)values[1], (JoinPoint)values[2]);
    return null;
  }
}
