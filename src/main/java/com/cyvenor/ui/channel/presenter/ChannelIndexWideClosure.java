/*
 * Unpacks ten captured values and hands them to ChannelIndexPresenter.applyWide on proceed:
 * presenter, two strings, module data, three ints, two strings and the JoinPoint.
 */
package com.cyvenor.ui.channel.presenter;

import com.cyvenor.net.entity.ChannelIndexEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ChannelIndexWideClosure extends AroundClosure {
   public ChannelIndexWideClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      ChannelIndexPresenter presenter = (ChannelIndexPresenter)state[0];
      String firstText = (String)state[1];
      String secondText = (String)state[2];
      ChannelIndexEntity.FdModuleDataBean moduleData = (ChannelIndexEntity.FdModuleDataBean)state[3];
      // Slots 4 to 6 are unboxed ints. Because several slots share the String or int type, the
      // packing order alone decides which value each parameter gets.
      int firstValue = Conversions.intValue(state[4]);
      int secondValue = Conversions.intValue(state[5]);
      int thirdValue = Conversions.intValue(state[6]);
      String thirdText = (String)state[7];
      String fourthText = (String)state[8];
      JoinPoint joinPoint = (JoinPoint)state[9];
      ChannelIndexPresenter.applyWide(presenter, firstText, secondText, moduleData, firstValue, secondValue, thirdValue, thirdText, fourthText, joinPoint);
      return null;
   }
}
