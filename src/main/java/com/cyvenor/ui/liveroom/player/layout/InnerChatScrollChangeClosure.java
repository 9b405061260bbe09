/*
 * Lets an AspectJ around-advice resume the chat list's scroll-change body by replaying the target,
 * the RecyclerView, two further values and the join point saved in state.
 */
package com.cyvenor.ui.liveroom.player.layout;

import androidx.recyclerview.widget.RecyclerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InnerChatScrollChangeClosure extends AroundClosure {
   public InnerChatScrollChangeClosure(Object[] args) {
      super(args);
   }

   // 取出切面保存的参数，调用原方法体
   public Object run(Object[] args) {
      // The args parameter is ignored; only state is read.
      LiveBarrageLayout.InnerChatScrollChange.scrollChangeBody((LiveBarrageLayout.InnerChatScrollChange)state[0], (RecyclerView)state[1], org.aspectj.b.a.e.a(state[2]), org.aspectj.b.a.e.a(state[3]), (JoinPoint)state[4]);
      return null;
   }
}
