/*
 * Holds a view-holder call and, when run, passes it to the static
 * ErlangLiveStarAdapter.StarViewHolder.applyItemSize method.
 */
package com.rallerel.oversea.live.erlang.gift.adapter;

import android.view.View;

import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class StarViewHolderClickInvoker extends JoinPointInvoker{
 /**
  * Slot 0 is the StarViewHolder, slot 1 the View and slot 2 the JoinPoint. This run declares
  * Throwable, so any exception from the call leaves it unchanged.
  */
 @Override
 public Object run(Object[] arrayOfObject) throws Throwable { Object[] arrayOfObject1 = this.state; ErlangLiveStarAdapter.StarViewHolder.applyItemSize((ErlangLiveStarAdapter.StarViewHolder)arrayOfObject1[0], (View)arrayOfObject1[1], (JoinPoint)arrayOfObject1[2]); return null; }
  public StarViewHolderClickInvoker(Object[] paramArrayOfObject) { super(paramArrayOfObject); }
}
