/*
 * Holds a listener assignment and, when run, passes it to the static
 * ErlangPortGiftVpAdapter.assignListener method.
 */
package com.rallerel.oversea.live.erlang.gift.adapter;

import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PortGiftVpBindInvoker extends JoinPointInvoker{
 /**
  * Slot 0 is the adapter, slot 1 the GiftClickListener to assign and slot 2 the JoinPoint; the
  * result is always null.
  */
 @Override
 public Object run(Object[] arrayOfObject) { Object[] arrayOfObject1 = this.state; ErlangPortGiftVpAdapter.assignListener((ErlangPortGiftVpAdapter)arrayOfObject1[0], (ErlangPortGiftVpAdapter.GiftClickListener)arrayOfObject1[1], (JoinPoint)arrayOfObject1[2]); return null; }
  public PortGiftVpBindInvoker(Object[] paramArrayOfObject) { super(paramArrayOfObject); }
}
