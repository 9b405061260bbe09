/*
 * Holds the arguments for removing a page view and, when run, passes them to the static
 * ErlangPortGiftVpAdapter.removeItemView method.
 */
package com.rallerel.oversea.live.erlang.gift.adapter;

import android.view.ViewGroup;

import closure.ArgConverter;
import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PortGiftVpCreateInvoker extends JoinPointInvoker{
 /**
  * Slot 1 is the container ViewGroup and slot 2 the position, turned into an int via
  * ArgConverter.toInt. Slot 3 is handed on as a plain Object with no cast. The result is always
  * null.
  */
 @Override
 public Object run(Object[] arrayOfObject) { Object[] arrayOfObject1 = this.state; ErlangPortGiftVpAdapter.removeItemView((ErlangPortGiftVpAdapter)arrayOfObject1[0], (ViewGroup)arrayOfObject1[1], ArgConverter.toInt(arrayOfObject1[2]), arrayOfObject1[3], (JoinPoint)arrayOfObject1[4]); return null; }
  public PortGiftVpCreateInvoker(Object[] paramArrayOfObject) { super(paramArrayOfObject); }
}
