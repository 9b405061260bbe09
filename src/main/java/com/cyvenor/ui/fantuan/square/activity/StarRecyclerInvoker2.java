package com.cyvenor.ui.fantuan.square.activity;

import androidx.recyclerview.widget.RecyclerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure that runs the woven method body.
public class StarRecyclerInvoker2 extends AroundClosure {
   /**
    * Expects state as [FantuanSquareStarFragment$5 instance, RecyclerView, value, value,
    * JoinPoint]; both values pass through Conversions.a.
    */
   public StarRecyclerInvoker2(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      FantuanSquareStarFragment$5.a((FantuanSquareStarFragment$5)state[0], (RecyclerView)state[1], Conversions.intValue(state[2]), Conversions.intValue(state[3]), (JoinPoint)state[4]);
      return null;
   }
}
