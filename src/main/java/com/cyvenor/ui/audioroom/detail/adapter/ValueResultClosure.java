/*
 * Lets AspectJ advice run HostCommentListAdapter.getValueResult_aroundBody with the adapter, slot
 * 1 and the JoinPoint from state. The result goes back through org.aspectj.b.a.e.a.
 */
package com.cyvenor.ui.audioroom.detail.adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ValueResultClosure extends AroundClosure {
   public ValueResultClosure(Object[] os) {
      super(os);
   }

   @Override
   public Object run(Object[] os) {
      return org.aspectj.b.a.e.a(HostCommentListAdapter.getValueResult_aroundBody((HostCommentListAdapter)state[0], org.aspectj.b.a.e.a(state[1]), (JoinPoint)state[2]));
   }
}
