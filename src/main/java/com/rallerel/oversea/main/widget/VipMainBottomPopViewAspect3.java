/*
 * Defers a call to VipMainBottomPopView$3.aroundBody0 inside an AdviceBase, whose run() performs
 * it.
 */
package com.rallerel.oversea.main.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import aop.AdviceBase;

public class VipMainBottomPopViewAspect3 extends AdviceBase {

  public VipMainBottomPopViewAspect3(Object[] outerArgs) {
    super(outerArgs);
  }

  @Override
  public Object run(Object[] intercepterArgs){
     // outerArgs order is target, View, JoinPoint; any other order fails the casts.
     VipMainBottomPopView$3.aroundBody0((VipMainBottomPopView$3)outerArgs[0], (View)outerArgs[1],(JoinPoint)outerArgs[2]);
     return null;
  }

}
