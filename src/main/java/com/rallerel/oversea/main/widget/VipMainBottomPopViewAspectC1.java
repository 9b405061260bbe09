/*
 * Defers a VipMainBottomPopView.aroundBody12 call inside an AdviceBase, whose run() performs it.
 */
package com.rallerel.oversea.main.widget;

import org.aspectj.lang.JoinPoint;

import aop.AdviceBase;

public class VipMainBottomPopViewAspectC1 extends AdviceBase {

  public VipMainBottomPopViewAspectC1(Object[] outerArgs) {
    super(outerArgs);
  }

  @Override
  public Object run(Object[] intercepterArgs){
     // outerArgs order is view, String array, JoinPoint; run returns null.
     VipMainBottomPopView.aroundBody12((VipMainBottomPopView)outerArgs[0], (String[])outerArgs[1],(JoinPoint)outerArgs[2]);
     return null;
  }

}
