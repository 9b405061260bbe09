package com.cyvenor.ui.fantuan.square.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the woven method body.
public class StarFragmentInvoker8 extends AroundClosure {
   /**
    * Expects state as [fragment, Bundle, JoinPoint]; a null Bundle passes the cast unchanged.
    */
   public StarFragmentInvoker8(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      FantuanSquareStarFragment.a((FantuanSquareStarFragment)state[0], (Bundle)state[1], (JoinPoint)state[2]);
      return null;
   }
}
