/*
 * Holds a view-holder creation and, when run, returns the holder built by
 * ErlangLiveStarAdapter.createViewHolder.
 */
package com.rallerel.oversea.live.erlang.gift.adapter;

import android.view.ViewGroup;

import closure.ArgConverter;
import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class WithTryCatchRuntime_onCreateViewHolder extends JoinPointInvoker{
 /**
  * Slot 1 is the parent ViewGroup and slot 2 the view type, converted by ArgConverter.toInt. The
  * created holder is returned as is.
  */
 @Override
 public Object run(Object[] arrayOfObject) { Object[] arrayOfObject1 = this.state; return ErlangLiveStarAdapter.createViewHolder((ErlangLiveStarAdapter)arrayOfObject1[0], (ViewGroup)arrayOfObject1[1], ArgConverter.toInt(arrayOfObject1[2]), (JoinPoint)arrayOfObject1[3]); }
  public WithTryCatchRuntime_onCreateViewHolder(Object[] paramArrayOfObject) { super(paramArrayOfObject); }
}
