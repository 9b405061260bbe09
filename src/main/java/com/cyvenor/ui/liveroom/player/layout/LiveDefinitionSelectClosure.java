package com.cyvenor.ui.liveroom.player.layout;

import com.cyvenor.ui.liveroom.bean.LiveSourceEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Lets an AspectJ around-advice resume LiveDefinitionLayout's source selection with the layout,
 * the chosen LiveSourceEntity and the join point stored in state, in that order.
 */
public class LiveDefinitionSelectClosure extends AroundClosure {
   public LiveDefinitionSelectClosure(Object[] args) {
      super(args);
   }

   // 取出切面保存的参数，调用原方法体
   public Object run(Object[] args) {
      LiveDefinitionLayout.selectSourceBody((LiveDefinitionLayout)this.state[0], (LiveSourceEntity)this.state[1], (JoinPoint)this.state[2]);
      return null;
   }
}
