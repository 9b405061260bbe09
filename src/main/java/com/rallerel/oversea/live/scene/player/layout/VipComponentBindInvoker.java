package com.rallerel.oversea.live.scene.player.layout;

import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;

import org.aspectj.lang.JoinPoint;

/** Around-advice closure that runs the woven body of LiveVipView#bindComponentBody. */
public class VipComponentBindInvoker extends y00.a_2 {

  public VipComponentBindInvoker(Object[] objs) {
    super(objs);
  }

  @Override
  public Object f(Object[] args) throws Throwable {
    // Same slots as VipComponentShowInvoker minus the passed-through value: view, component, join
    // point.
    LiveVipView
        .bindComponentBody((LiveVipView) this.a[0],
            (LiveSourceEntity.AuthInfo.PayInfo.Info.Component) this.a[1],
            (JoinPoint) this.a[2]);
    return null;
  }
}
