/*
 * Defers a VipMainBottomPopView.aroundBody6 call inside an AdviceBase, whose run() performs it.
 */
package com.rallerel.oversea.main.widget;

import network.HttpClient;

import org.aspectj.lang.JoinPoint;

import aop.AdviceBase;

public class VipMainBottomPopViewAspectD1 extends AdviceBase {

  public VipMainBottomPopViewAspectD1(Object[] outerArgs) {
    super(outerArgs);
  }

  @Override
  public Object run(Object[] intercepterArgs){
     // outerArgs order is view, HttpClient, JoinPoint; mismatched types throw ClassCastException.
     VipMainBottomPopView.aroundBody6((VipMainBottomPopView)outerArgs[0], (HttpClient)outerArgs[1],(JoinPoint)outerArgs[2]);
     return null;
  }

}
