package com.rallerel.oversea.live.scene.player.layout;

import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** Around-advice closure that runs the woven body of LiveVipView#showComponentBody. */
public class VipComponentShowInvoker extends AroundClosure {

  public VipComponentShowInvoker(Object[] objs) {
    super(objs);
  }

  @Override
  public Object run(Object[] args) throws Throwable {
    // Four slots in order: view, component, a value passed through Conversions.booleanValue, join point; the
    // caller must match this order.
    LiveVipView
        .showComponentBody((LiveVipView) this.state[0],
            (LiveSourceEntity.AuthInfo.PayInfo.Info.Component) this.state[1],
            Conversions.booleanValue(this.state[2]), (JoinPoint) this.state[3]);
    return null;
  }
}
