/*
 * Reads the presenter, ViewGroup and JoinPoint captured by renderView, in that order, and passes
 * them to RefreshAdPresenter.renderAd when the aspect proceeds. It always returns null.
 */
package com.cyvenor.ui.channel.refresh;

import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RefreshRenderClosure extends AroundClosure {
   public RefreshRenderClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      RefreshAdPresenter presenter = (RefreshAdPresenter)state[0];
      ViewGroup viewGroup = (ViewGroup)state[1];
      JoinPoint joinPoint = (JoinPoint)state[2];
      RefreshAdPresenter.renderAd(presenter, viewGroup, joinPoint);
      return null;
   }
}
