package com.cyvenor.ui.liveroom.player.layout;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Lets an AspectJ around-advice resume LiveDefinitionLayout's view-click body, unpacking the
 * layout, View and join point that the advice stored in state.
 */
public class LiveDefinitionViewClickClosure extends AroundClosure {
   public LiveDefinitionViewClickClosure(Object[] args) {
      super(args);
   }

   // 取出切面保存的参数，调用原方法体
   public Object run(Object[] args) {
      LiveDefinitionLayout.viewClickBody((LiveDefinitionLayout)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
      return null;
   }
}
