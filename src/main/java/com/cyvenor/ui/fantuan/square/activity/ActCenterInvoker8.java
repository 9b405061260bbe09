/*
 * Casts the stored slots to the fragment, a FantuanTopicListEntity and the JoinPoint, in that
 * order, and passes them to the fragment's static a.
 */
package com.cyvenor.ui.fantuan.square.activity;

import com.rallerel.player.info.pop.FantuanTopicListEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the woven method body.
public class ActCenterInvoker8 extends AroundClosure {
   public ActCenterInvoker8(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      FantuanSquareActCenterFragment.a((FantuanSquareActCenterFragment)state[0], (FantuanTopicListEntity)state[1], (JoinPoint)state[2]);
      return null;
   }
}
