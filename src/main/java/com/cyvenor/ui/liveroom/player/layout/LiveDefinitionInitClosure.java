package com.cyvenor.ui.liveroom.player.layout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Lets an AspectJ around-advice resume LiveDefinitionLayout's init body; state[0] must be that
 * layout and state[1] the join point, or the casts fail.
 */
public class LiveDefinitionInitClosure extends AroundClosure {
   public LiveDefinitionInitClosure(Object[] args) {
      super(args);
   }

   // 取出切面保存的参数，调用原方法体
   public Object run(Object[] args) {
      LiveDefinitionLayout.initBody((LiveDefinitionLayout)this.state[0], (JoinPoint)this.state[1]);
      return null;
   }
}
