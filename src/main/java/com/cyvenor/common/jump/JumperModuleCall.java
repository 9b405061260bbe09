/*
 * Its state array must hold, in order, a Jumper, a ModuleDataBean and the JoinPoint. Unlike the
 * void closures, run returns the result of checkModuleBody after passing it through
 * org.aspectj.b.a.e.a.
 */
package com.cyvenor.common.jump;

import com.cyvenor.net.entity.ChannelIndexEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ 环绕闭包，转发到 Jumper 的原方法体
public class JumperModuleCall extends AroundClosure {
   public JumperModuleCall(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      return org.aspectj.b.a.e.a(Jumper.checkModuleBody((Jumper)state[0], (ChannelIndexEntity.DataBean.ModuleDataBean)state[1], (JoinPoint)state[2]));
   }
}
