/*
 * Defers a VipMainBottomPopView.aroundBody2 call inside an AdviceBase, whose run() performs it.
 */
package com.rallerel.oversea.main.widget;

import org.aspectj.lang.JoinPoint;

import aop.AdviceBase;

public class VipMainBottomPopViewAspectN0 extends AdviceBase {

  public VipMainBottomPopViewAspectN0(Object[] outerArgs) {
    super(outerArgs);
  }

  @Override
  public Object run(Object[] intercepterArgs){
     // outerArgs holds the view, then the JoinPoint; the result is always null.
     VipMainBottomPopView.aroundBody2((VipMainBottomPopView)outerArgs[0], (JoinPoint)outerArgs[1]);
     return null;
  }

}
