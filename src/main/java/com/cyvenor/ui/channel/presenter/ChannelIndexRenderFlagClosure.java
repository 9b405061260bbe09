/*
 * Forwards a presenter, an int, a RenderData, a second int and a JoinPoint from the captured state
 * to ChannelIndexPresenter.applyRenderFlag on proceed.
 */
package com.cyvenor.ui.channel.presenter;

import com.cyvenor.ui.channel.common.bean.RenderData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ChannelIndexRenderFlagClosure extends AroundClosure {
   public ChannelIndexRenderFlagClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      ChannelIndexPresenter presenter = (ChannelIndexPresenter)state[0];
      // The two ints sit in slots 1 and 3 around the RenderData, and both are unboxed with
      // Conversions.intValue.
      int firstValue = Conversions.intValue(state[1]);
      RenderData renderData = (RenderData)state[2];
      int secondValue = Conversions.intValue(state[3]);
      JoinPoint joinPoint = (JoinPoint)state[4];
      ChannelIndexPresenter.applyRenderFlag(presenter, firstValue, renderData, secondValue, joinPoint);
      return null;
   }
}
