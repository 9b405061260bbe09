/*
 * Forwards four stored slots, fragment, View, Bundle and JoinPoint, to the fragment's static a;
 * the order of the state array must match these casts.
 */
package com.cyvenor.ui.fantuan.square.activity;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the woven method body.
public class ActCenterInvoker16 extends AroundClosure {
   public ActCenterInvoker16(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      FantuanSquareActCenterFragment.a((FantuanSquareActCenterFragment)state[0], (View)state[1], (Bundle)state[2], (JoinPoint)state[3]);
      return null;
   }
}
