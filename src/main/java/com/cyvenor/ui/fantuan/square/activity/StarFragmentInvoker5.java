package com.cyvenor.ui.fantuan.square.activity;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the woven method body.
public class StarFragmentInvoker5 extends AroundClosure {
   /**
    * Expects state as [fragment, View, Bundle, JoinPoint]; the Bundle slot may hold null, since
    * the cast accepts it.
    */
   public StarFragmentInvoker5(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      FantuanSquareStarFragment.a((FantuanSquareStarFragment)state[0], (View)state[1], (Bundle)state[2], (JoinPoint)state[3]);
      return null;
   }
}
