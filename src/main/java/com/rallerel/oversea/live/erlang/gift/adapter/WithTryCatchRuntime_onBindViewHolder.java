/*
 * Holds a view-holder bind and, when run, passes it to the static
 * ErlangLiveStarAdapter.bindViewHolder method.
 */
package com.rallerel.oversea.live.erlang.gift.adapter;

import closure.ArgConverter;
import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class WithTryCatchRuntime_onBindViewHolder extends JoinPointInvoker{
 /**
  * The slots follow bindViewHolder's order: adapter, StarViewHolder, position (made an int by
  * ArgConverter.toInt), JoinPoint. This run declares Throwable, and the result is always null.
  */
 @Override
 public Object run(Object[] arrayOfObject) throws Throwable { Object[] arrayOfObject1 = this.state; ErlangLiveStarAdapter.bindViewHolder((ErlangLiveStarAdapter)arrayOfObject1[0], (ErlangLiveStarAdapter.StarViewHolder)arrayOfObject1[1], ArgConverter.toInt(arrayOfObject1[2]), (JoinPoint)arrayOfObject1[3]); return null; }
  public WithTryCatchRuntime_onBindViewHolder(Object[] paramArrayOfObject) { super(paramArrayOfObject); }
}
