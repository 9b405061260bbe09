/*
 * Holds a ChannelIndexPresenter, a ChannelIndexAdapter, a RenderData and a JoinPoint captured at
 * construction. When the around advice proceeds, it casts them back out of state and passes them
 * to ChannelIndexPresenter.applyAdapterRender.
 */
package com.cyvenor.ui.channel.presenter;

import com.cyvenor.ui.channel.common.adapter.ChannelIndexAdapter;
import com.cyvenor.ui.channel.common.bean.RenderData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChannelIndexAdapterRenderClosure extends AroundClosure {
   public ChannelIndexAdapterRenderClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      // The args parameter of run is not read; the slot order must match the array the caller
      // packed.
      ChannelIndexPresenter presenter = (ChannelIndexPresenter)state[0];
      ChannelIndexAdapter adapter = (ChannelIndexAdapter)state[1];
      RenderData renderData = (RenderData)state[2];
      JoinPoint joinPoint = (JoinPoint)state[3];
      ChannelIndexPresenter.applyAdapterRender(presenter, adapter, renderData, joinPoint);
      return null;
   }
}
