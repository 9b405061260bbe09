/*
 * Defers a VipMainBottomPopView.aroundBody8 call inside an AdviceBase, whose run() performs it.
 */
package com.rallerel.oversea.main.widget;

import com.rallerel.oversea.main.bean.VipMainPopBean;

import org.aspectj.lang.JoinPoint;

import aop.AdviceBase;

public class VipMainBottomPopViewAspectU0 extends AdviceBase {

  public VipMainBottomPopViewAspectU0(Object[] outerArgs) {
    super(outerArgs);
  }

  @Override
  public Object run(Object[] intercepterArgs){
     // outerArgs order is view, VipMainPopBean, JoinPoint; any other order fails the casts, and
     // null is returned.
     VipMainBottomPopView.aroundBody8((VipMainBottomPopView)outerArgs[0], (VipMainPopBean)outerArgs[1],(JoinPoint)outerArgs[2]);
     return null;
  }

}
