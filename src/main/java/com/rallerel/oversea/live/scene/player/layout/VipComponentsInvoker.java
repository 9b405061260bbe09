package com.rallerel.oversea.live.scene.player.layout;

import java.util.List;

import org.aspectj.lang.JoinPoint;

/** Around-advice closure that runs the woven body of LiveVipView#setComponentsBody. */
public class VipComponentsInvoker extends y00.a_2 {

  public VipComponentsInvoker(Object[] objs) {
    super(objs);
  }

  @Override
  public Object f(Object[] args) throws Throwable {
    // Slot 1 is cast to a raw List, so element types are not checked at this point.
    LiveVipView
        .setComponentsBody((LiveVipView) this.a[0], (List) this.a[1], (JoinPoint) this.a[2]);
    return null;
  }
}
