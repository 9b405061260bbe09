/*
 * Holds a layout-state change and, when run, passes it to the static
 * ErlangLiveStarAdapter.applyLandState method.
 */
package com.rallerel.oversea.live.erlang.gift.adapter;

import closure.ArgConverter;
import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class WithTryCatchRuntime_adjustUi extends JoinPointInvoker{
 /**
  * Slot 0 is the adapter, slot 1 becomes a boolean through ArgConverter.toBoolean, and slot 2 is
  * the JoinPoint; the result is always null.
  */
 @Override
 public Object run(Object[] arrayOfObject) { Object[] arrayOfObject1 = this.state; ErlangLiveStarAdapter.applyLandState((ErlangLiveStarAdapter)arrayOfObject1[0], ArgConverter.toBoolean(arrayOfObject1[1]), (JoinPoint)arrayOfObject1[2]); return null; }
  public WithTryCatchRuntime_adjustUi(Object[] paramArrayOfObject) { super(paramArrayOfObject); }
}
