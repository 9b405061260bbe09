/*
 * Defers the scroll-state advice of SearchMainContentFragment$5 as an AdviceBase, replaying it
 * with the arguments held in state.
 */
package com.rallerel.oversea.entrance;

import androidx.recyclerview.widget.RecyclerView;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;
import aopruntime.BoxingUtils;

public class OnScrollStateChangedInvoker extends AdviceBase {
   public OnScrollStateChangedInvoker(Object[] methodArgs) {
      super(methodArgs);
   }

   @Override
   public Object run(Object[] ajc$args) {
      Object[] ajc$params = this.state;
      // Index 2 holds the scroll state as a boxed value and is unboxed to int; indices 0, 1 and 3
      // are cast directly.
      SearchMainContentFragment$5.onScrollStateChangedAdvice(( SearchMainContentFragment$5)ajc$params[0],( RecyclerView)ajc$params[1],BoxingUtils.unboxInt(ajc$params[2]),( JoinPoint)ajc$params[3]);
      return null;
   }
}
