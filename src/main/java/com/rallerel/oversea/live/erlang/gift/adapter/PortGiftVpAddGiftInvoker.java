/*
 * Holds the arguments for updating gifts and, when run, passes them to the static
 * ErlangPortGiftVpAdapter.updateGifts method.
 */
package com.rallerel.oversea.live.erlang.gift.adapter;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangPackageGiftEntity;

import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

import java.util.List;

public class PortGiftVpAddGiftInvoker extends JoinPointInvoker{
 /**
  * Slot 0 is the adapter, slot 1 a raw List, slot 2 one ErlangPackageGiftEntity.Gift and slot 3
  * the JoinPoint, cast in that order; the result is always null.
  */
 @Override
 public Object run(Object[] arrayOfObject) { Object[] arrayOfObject1 = this.state; ErlangPortGiftVpAdapter.updateGifts((ErlangPortGiftVpAdapter)arrayOfObject1[0], (List)arrayOfObject1[1], (ErlangPackageGiftEntity.Gift)arrayOfObject1[2], (JoinPoint)arrayOfObject1[3]); return null; }
  public PortGiftVpAddGiftInvoker(Object[] paramArrayOfObject) { super(paramArrayOfObject); }
}
