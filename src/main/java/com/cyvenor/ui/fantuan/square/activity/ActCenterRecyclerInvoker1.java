/*
 * Casts slot 0 to FantuanSquareActCenterFragment$4 and slot 1 to a RecyclerView, unboxes slot 2
 * with Conversions.intValue, and passes these with the JoinPoint to that class's static a.
 */
package com.cyvenor.ui.fantuan.square.activity;

import androidx.recyclerview.widget.RecyclerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure that runs the woven method body.
public class ActCenterRecyclerInvoker1 extends AroundClosure {
   public ActCenterRecyclerInvoker1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      FantuanSquareActCenterFragment$4.a((FantuanSquareActCenterFragment$4)state[0], (RecyclerView)state[1], Conversions.intValue(state[2]), (JoinPoint)state[3]);
      return null;
   }
}
