/*
 * Holds a view-holder binding and, when run, passes it to the static
 * ErlangLiveStarAdapter.StarViewHolder.applyBinding method.
 */
package com.rallerel.oversea.live.erlang.gift.adapter;

import closure.ArgConverter;
import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class StarViewHolderUpdateInvoker extends JoinPointInvoker{
 /**
  * Slot 0 is the StarViewHolder and slot 1 the position, converted by ArgConverter.toInt; slot 2
  * is the JoinPoint. The result is always null, and Throwable is declared.
  */
 @Override
 public Object run(Object[] arrayOfObject) throws Throwable { Object[] arrayOfObject1 = this.state; ErlangLiveStarAdapter.StarViewHolder.applyBinding((ErlangLiveStarAdapter.StarViewHolder)arrayOfObject1[0], ArgConverter.toInt(arrayOfObject1[1]), (JoinPoint)arrayOfObject1[2]); return null; }
  public StarViewHolderUpdateInvoker(Object[] paramArrayOfObject) { super(paramArrayOfObject); }
}
