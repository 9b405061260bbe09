package com.cyvenor.ui.liveroom.player.layout;

import com.cyvenor.ui.liveroom.bean.LiveCameraListEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Lets an AspectJ around-advice resume LiveCameraLayout's camera-list update with the layout, the
 * LiveCameraListEntity and the join point saved in state; the run argument array is not used.
 */
public class LiveCameraListUpdateClosure extends AroundClosure {
   public LiveCameraListUpdateClosure(Object[] args) {
      super(args);
   }

   // 取出切面保存的参数，调用原方法体
   public Object run(Object[] args) {
      LiveCameraLayout.updateCameraListBody((LiveCameraLayout)this.state[0], (LiveCameraListEntity)this.state[1], (JoinPoint)this.state[2]);
      return null;
   }
}
