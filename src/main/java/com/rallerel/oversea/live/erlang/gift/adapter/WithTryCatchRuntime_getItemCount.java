/*
 * Holds an item-count query and, when run, returns the count from
 * ErlangLiveStarAdapter.countItems, boxed into an Object.
 */
package com.rallerel.oversea.live.erlang.gift.adapter;

import closure.ArgConverter;
import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class WithTryCatchRuntime_getItemCount extends JoinPointInvoker{
 /**
  * Only two slots are read, the adapter and the JoinPoint. ArgConverter.fromInt wraps the int,
  * because run returns an Object.
  */
 @Override
 public Object run(Object[] arrayOfObject) { Object[] arrayOfObject1 = this.state; return ArgConverter.fromInt(ErlangLiveStarAdapter.countItems((ErlangLiveStarAdapter)arrayOfObject1[0], (JoinPoint)arrayOfObject1[1])); }
  public WithTryCatchRuntime_getItemCount(Object[] paramArrayOfObject) { super(paramArrayOfObject); }
}
