/*
 * Defers the delete-history advice of SearchMainContentFragment$3 as an AdviceBase, replaying it
 * from the argument array held in state.
 */
package com.rallerel.oversea.entrance;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;

public class OnDeleteHistoryInvoker extends AdviceBase {
   public OnDeleteHistoryInvoker(Object[] methodArgs) {
      super(methodArgs);
   }

   @Override
   public Object run(Object[] ajc$args) {
      Object[] ajc$params = this.state;
      // Expects the listener at index 0 and the JoinPoint at index 1; the ajc$args passed to run
      // go unused.
      SearchMainContentFragment$3.onDeleteHistoryAdvice(( SearchMainContentFragment$3)ajc$params[0],( JoinPoint)ajc$params[1]);
      return null;
   }
}
