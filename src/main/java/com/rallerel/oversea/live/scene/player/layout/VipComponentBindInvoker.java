/*
 * Resumes LiveVipView.bindComponentBody for around advice, unpacking the view, a nested Component
 * of LiveSourceEntity and the join point from the state array.
 */
package com.rallerel.oversea.live.scene.player.layout;

import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the woven body of LiveVipView#bindComponentBody. */
public class VipComponentBindInvoker extends AroundClosure {

  public VipComponentBindInvoker(Object[] objs) {
    super(objs);
  }

  @Override
  public Object run(Object[] args) throws Throwable {
    // The component cast names the full nested type, so a slot holding any other type throws
    // ClassCastException before the body runs.
    LiveVipView
        .bindComponentBody((LiveVipView) this.state[0],
            (LiveSourceEntity.AuthInfo.PayInfo.Info.Component) this.state[1],
            (JoinPoint) this.state[2]);
    return null;
  }
}
