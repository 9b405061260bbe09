/*
 * Holds a data replacement and, when run, passes it to the static
 * ErlangLiveStarAdapter.replaceData method.
 */
package com.rallerel.oversea.live.erlang.gift.adapter;

import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

import java.util.List;

public class WithTryCatchRuntime_setData extends JoinPointInvoker{
 /**
  * Slot 0 is the adapter, slot 1 a raw List of new data and slot 2 the JoinPoint; the result is
  * always null.
  */
 @Override
 public Object run(Object[] arrayOfObject) { Object[] arrayOfObject1 = this.state; ErlangLiveStarAdapter.replaceData((ErlangLiveStarAdapter)arrayOfObject1[0], (List)arrayOfObject1[1], (JoinPoint)arrayOfObject1[2]); return null; }
  public WithTryCatchRuntime_setData(Object[] paramArrayOfObject) { super(paramArrayOfObject); }
}
