/*
 * Lets an AspectJ around-advice resume the inner handler's message body with the handler, Message
 * and join point saved in state; run ignores its own args.
 */
package com.cyvenor.ui.liveroom.player.layout;

import android.os.Message;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InnerHandlerClosure extends AroundClosure {
   public InnerHandlerClosure(Object[] args) {
      super(args);
   }

   // 取出切面保存的参数，调用原方法体
   public Object run(Object[] args) {
      LiveBarrageLayout.InnerHandler.handleMessageBody((LiveBarrageLayout.InnerHandler)state[0], (Message)state[1], (JoinPoint)state[2]);
      return null;
   }
}
