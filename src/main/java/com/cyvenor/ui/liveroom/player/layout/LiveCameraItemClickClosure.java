package com.cyvenor.ui.liveroom.player.layout;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Lets an AspectJ around-advice resume the item-click body of LiveCameraLayout$1$1, replaying that
 * instance, the View and the join point saved in state, in that order.
 */
public class LiveCameraItemClickClosure extends AroundClosure {
   public LiveCameraItemClickClosure(Object[] args) {
      super(args);
   }

   // 取出切面保存的参数，调用原方法体
   public Object run(Object[] args) {
      LiveCameraLayout$1$1.itemClickBody((LiveCameraLayout$1$1)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
      return null;
   }
}
