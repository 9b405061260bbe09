package com.cyvenor.ui.liveroom.player.layout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Lets an AspectJ around-advice resume LiveCameraLayout's release body using the layout and join
 * point held in state, returning null afterwards.
 */
public class LiveCameraReleaseClosure extends AroundClosure {
   public LiveCameraReleaseClosure(Object[] args) {
      super(args);
   }

   // 取出切面保存的参数，调用原方法体
   public Object run(Object[] args) {
      LiveCameraLayout.releaseBody((LiveCameraLayout)this.state[0], (JoinPoint)this.state[1]);
      return null;
   }
}
