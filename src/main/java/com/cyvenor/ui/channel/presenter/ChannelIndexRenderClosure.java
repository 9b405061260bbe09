/*
 * Reads a presenter, a RenderData and a JoinPoint from the state captured at construction and
 * forwards them to ChannelIndexPresenter.bindRender when the around advice proceeds.
 */
package com.cyvenor.ui.channel.presenter;

import com.cyvenor.ui.channel.common.bean.RenderData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The args parameter of run is ignored.
 */
public class ChannelIndexRenderClosure extends AroundClosure {
   public ChannelIndexRenderClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      ChannelIndexPresenter presenter = (ChannelIndexPresenter)state[0];
      RenderData renderData = (RenderData)state[1];
      JoinPoint joinPoint = (JoinPoint)state[2];
      ChannelIndexPresenter.bindRender(presenter, renderData, joinPoint);
      return null;
   }
}
