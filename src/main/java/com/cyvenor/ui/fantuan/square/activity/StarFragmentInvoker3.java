package com.cyvenor.ui.fantuan.square.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the woven method body.
public class StarFragmentInvoker3 extends AroundClosure {
   /**
    * Expects state as [fragment, View, JoinPoint], in that exact order, matching the casts in run.
    */
   public StarFragmentInvoker3(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      FantuanSquareStarFragment.a((FantuanSquareStarFragment)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
