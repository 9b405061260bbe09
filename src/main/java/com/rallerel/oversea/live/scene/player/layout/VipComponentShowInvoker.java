package com.rallerel.oversea.live.scene.player.layout;

import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;

import org.aspectj.lang.JoinPoint;

/** Around-advice closure that runs the woven body of LiveVipView#showComponentBody. */
public class VipComponentShowInvoker extends y00.a_2 {

  public VipComponentShowInvoker(Object[] objs) {
    super(objs);
  }

  @Override
  public Object f(Object[] args) throws Throwable {
    // Four slots in order: view, component, a value passed through y00.e_2.b, join point; the
    // caller must match this order.
    LiveVipView
        .showComponentBody((LiveVipView) this.a[0],
            (LiveSourceEntity.AuthInfo.PayInfo.Info.Component) this.a[1],
            y00.e_2.b(this.a[2]), (JoinPoint) this.a[3]);
    return null;
  }
}
