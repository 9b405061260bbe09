/*
 * Defers SearchMainContentFragment.applyHotWords as an AdviceBase, replaying it with the stored
 * fragment, hot-word list and JoinPoint.
 */
package com.rallerel.oversea.entrance;

import java.util.List;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;

public class UpdateHotWordsInvoker extends AdviceBase {
   public UpdateHotWordsInvoker(Object[] methodArgs) {
      super(methodArgs);
   }

   @Override
   public Object run(Object[] ajc$args) {
      Object[] ajc$params = this.state;
      // The list is cast to a raw List, so its element types are not checked here.
      SearchMainContentFragment.applyHotWords(( SearchMainContentFragment)ajc$params[0],( List)ajc$params[1],( JoinPoint)ajc$params[2]);
      return null;
   }
}
