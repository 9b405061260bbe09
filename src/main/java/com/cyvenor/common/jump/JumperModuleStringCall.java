/*
 * Its state array must hold, in order, a Jumper, a Context, a ModuleDataBean, a String and the
 * JoinPoint. A value of the wrong type at any index fails the cast in run. run then calls
 * jumpModuleStringBody and returns null.
 */
package com.cyvenor.common.jump;

import android.content.Context;

import com.cyvenor.net.entity.ChannelIndexEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ 环绕闭包，转发到 Jumper 的原方法体
public class JumperModuleStringCall extends AroundClosure {
   public JumperModuleStringCall(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Jumper.jumpModuleStringBody((Jumper)state[0], (Context)state[1], (ChannelIndexEntity.DataBean.ModuleDataBean)state[2], (String)state[3], (JoinPoint)state[4]);
      return null;
   }
}
