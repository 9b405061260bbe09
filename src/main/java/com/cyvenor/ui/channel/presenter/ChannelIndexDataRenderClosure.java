/*
 * Holds a presenter, a ChannelIndexEntity.DataBean, a RenderData and a JoinPoint captured at
 * construction. On proceed it casts them back out of state and forwards them to
 * ChannelIndexPresenter.applyDataRender.
 */
package com.cyvenor.ui.channel.presenter;

import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.ui.channel.common.bean.RenderData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChannelIndexDataRenderClosure extends AroundClosure {
   public ChannelIndexDataRenderClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      // Values come from state, not from args, in the order 0 to 3 shown here.
      ChannelIndexPresenter presenter = (ChannelIndexPresenter)state[0];
      ChannelIndexEntity.DataBean data = (ChannelIndexEntity.DataBean)state[1];
      RenderData renderData = (RenderData)state[2];
      JoinPoint joinPoint = (JoinPoint)state[3];
      ChannelIndexPresenter.applyDataRender(presenter, data, renderData, joinPoint);
      return null;
   }
}
