/*
 * Holds the arguments of an ErlangLiveGiftStarAdapter call and, when run, passes them on to the
 * static applyMargin method.
 */
package com.rallerel.oversea.live.erlang.gift.adapter;

import closure.ArgConverter;
import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class GiftStarAdapterBindInvoker extends JoinPointInvoker{
 /**
  * Slot 0 of the stored state is the adapter, slot 1 becomes a boolean via ArgConverter.toBoolean,
  * and slot 2 is the JoinPoint; the result is always null.
  */
 @Override
 public Object run(Object[] arrayOfObject) { Object[] arrayOfObject1 = this.state; ErlangLiveGiftStarAdapter.applyMargin((ErlangLiveGiftStarAdapter)arrayOfObject1[0], ArgConverter.toBoolean(arrayOfObject1[1]), (JoinPoint)arrayOfObject1[2]); return null; }
  public GiftStarAdapterBindInvoker(Object[] paramArrayOfObject) { super(paramArrayOfObject); }
}
