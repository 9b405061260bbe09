/*
 * Invoker that calls VipView.addViewToContainer with the VipView, the View in state slot 1 and the
 * join point, returning null.
 */
package com.rallerel.oversea.play.vod.views;

import android.view.View;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VipViewViewAction extends JoinPointInvoker {

  public VipViewViewAction(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    VipView.addViewToContainer((VipView) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
