/*
 * Holds the arguments of a click and, when run, passes them to the static
 * ErlangLiveGiftStarAdapter$1.handleClick method.
 */
package com.rallerel.oversea.live.erlang.gift.adapter;

import android.view.View;

import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class GiftStarAdapterListenerInvoker extends JoinPointInvoker{
 /**
  * The state is cast slot by slot: 0 is the ErlangLiveGiftStarAdapter$1 instance, 1 the clicked
  * View, 2 the JoinPoint. A value of the wrong type throws ClassCastException; the result is
  * always null.
  */
 @Override
 public Object run(Object[] arrayOfObject) { Object[] arrayOfObject1 = this.state; ErlangLiveGiftStarAdapter$1.handleClick((ErlangLiveGiftStarAdapter$1) arrayOfObject1[0], (View)arrayOfObject1[1], (JoinPoint)arrayOfObject1[2]); return null; }
  public GiftStarAdapterListenerInvoker(Object[] paramArrayOfObject) { super(paramArrayOfObject); }
}
