/*
 * Unpacks nine captured values and hands them to ChannelIndexPresenter.loadFullModule on proceed:
 * presenter, text, int, module data, text, boolean, int, data bean and JoinPoint.
 */
package com.cyvenor.ui.channel.presenter;

import com.cyvenor.net.entity.ChannelIndexEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ChannelIndexFullClosure extends AroundClosure {
   public ChannelIndexFullClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      ChannelIndexPresenter presenter = (ChannelIndexPresenter)state[0];
      String firstText = (String)state[1];
      // The int and boolean slots (2, 5, 6) are stored boxed and unboxed through Conversions.
      // Since two strings and two ints share types, packing them in the wrong order would not fail
      // a cast but would pass swapped values.
      int firstValue = Conversions.intValue(state[2]);
      ChannelIndexEntity.FdModuleDataBean moduleData = (ChannelIndexEntity.FdModuleDataBean)state[3];
      String secondText = (String)state[4];
      boolean flag = Conversions.booleanValue(state[5]);
      int secondValue = Conversions.intValue(state[6]);
      ChannelIndexEntity.DataBean data = (ChannelIndexEntity.DataBean)state[7];
      JoinPoint joinPoint = (JoinPoint)state[8];
      ChannelIndexPresenter.loadFullModule(presenter, firstText, firstValue, moduleData, secondText, flag, secondValue, data, joinPoint);
      return null;
   }
}
