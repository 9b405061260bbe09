/*
 * Deferred call to MyCollectionActivity.initializeUI with the activity, Bundle and JoinPoint
 * stored at indices 0, 1 and 2, returning null once it completes.
 */
package com.rallerel.oversea.playcommonbus;

import android.os.Bundle;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MyCollectionActivityInitializeUiInvoker extends JoinPointInvoker {
  public MyCollectionActivityInitializeUiInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] values = this.state;
    MyCollectionActivity.initializeUI((MyCollectionActivity)values[0], (Bundle)values[1], (JoinPoint)values[2]);
    return null;
  }
}
