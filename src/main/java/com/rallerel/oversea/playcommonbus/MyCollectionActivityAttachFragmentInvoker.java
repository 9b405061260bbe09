/*
 * Wraps a deferred call to MyCollectionActivity.attachContentFragment so an AspectJ join point can
 * run it later from stored state.
 */
package com.rallerel.oversea.playcommonbus;

import aop.JoinPointInvoker;

import com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment;

import org.aspectj.lang.JoinPoint;

public class MyCollectionActivityAttachFragmentInvoker extends JoinPointInvoker {
  public MyCollectionActivityAttachFragmentInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // run ignores its args parameter; slot 0 is the activity, slot 1 the fragment and slot 2 the
    // JoinPoint.
    Object[] values = this.state;
    MyCollectionActivity.attachContentFragment((MyCollectionActivity)values[0], (MeCollectContentFragment)values[1], (JoinPoint)values[2]);
    return null;
  }
}
