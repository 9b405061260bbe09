/*
 * Defers a call to VipMainBottomPopView$2.aroundBody0 inside an AdviceBase, whose run() performs
 * it with the arguments given at construction.
 */
package com.rallerel.oversea.main.widget;

import com.rallerel.oversea.main.bean.VipMainPopBean;

import org.aspectj.lang.JoinPoint;

import aop.AdviceBase;

public class VipMainBottomPopViewAspect2 extends AdviceBase {

  public VipMainBottomPopViewAspect2(Object[] outerArgs) {
    super(outerArgs);
  }

  @Override
  public Object run(Object[] intercepterArgs) throws Throwable {
     // outerArgs order is target, VipMainPopBean, JoinPoint; run always returns null.
     VipMainBottomPopView$2.aroundBody0((VipMainBottomPopView$2)outerArgs[0], (VipMainPopBean)outerArgs[1],(JoinPoint)outerArgs[2]);
     return null;
  }

}
