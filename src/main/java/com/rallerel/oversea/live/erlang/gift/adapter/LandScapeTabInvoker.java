/*
 * Holds the arguments for a tab fragment request and, when run, returns the fragment built by
 * ErlangLiveLandScapeTabeAdpater.createFragment.
 */
package com.rallerel.oversea.live.erlang.gift.adapter;

import closure.ArgConverter;
import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LandScapeTabInvoker extends JoinPointInvoker{
 /**
  * Slot 0 is the adapter, slot 1 becomes the tab position via ArgConverter.toInt, and slot 2 is
  * the JoinPoint. createFragment's result is returned unchanged.
  */
 @Override
 public Object run(Object[] arrayOfObject) { Object[] arrayOfObject1 = this.state; return ErlangLiveLandScapeTabeAdpater.createFragment((ErlangLiveLandScapeTabeAdpater)arrayOfObject1[0], ArgConverter.toInt(arrayOfObject1[1]), (JoinPoint)arrayOfObject1[2]); }
  public LandScapeTabInvoker(Object[] paramArrayOfObject) { super(paramArrayOfObject); }
}
