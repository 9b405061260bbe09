/*
 * Replays MyCollectionActivity.initializeData from three state slots: the activity, a Bundle and
 * the JoinPoint.
 */
package com.rallerel.oversea.playcommonbus;

import android.os.Bundle;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MyCollectionActivityInitializeDataInvoker extends JoinPointInvoker {
  public MyCollectionActivityInitializeDataInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) throws Throwable {
    Object[] values = this.state;
    // The Bundle slot is cast directly, so a null stored there reaches initializeData as null.
    MyCollectionActivity.initializeData((MyCollectionActivity)values[0], (Bundle)values[1], (JoinPoint)values[2]);
    return null;
  }
}
