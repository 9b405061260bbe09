/*
 * Holds a view-to-object check and, when run, returns the boolean from
 * ErlangPortGiftVpAdapter.compareViewObject, boxed into an Object.
 */
package com.rallerel.oversea.live.erlang.gift.adapter;

import android.view.View;

import closure.ArgConverter;
import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PortGiftVpGetViewInvoker extends JoinPointInvoker{
 /**
  * ArgConverter.fromBoolean wraps the primitive result, because run must return an Object. Slot 2
  * is passed through uncast and slot 3 is the JoinPoint.
  */
 @Override
 public Object run(Object[] arrayOfObject) { Object[] arrayOfObject1 = this.state; return ArgConverter.fromBoolean(ErlangPortGiftVpAdapter.compareViewObject((ErlangPortGiftVpAdapter)arrayOfObject1[0], (View)arrayOfObject1[1], arrayOfObject1[2], (JoinPoint)arrayOfObject1[3])); }
  public PortGiftVpGetViewInvoker(Object[] paramArrayOfObject) { super(paramArrayOfObject); }
}
