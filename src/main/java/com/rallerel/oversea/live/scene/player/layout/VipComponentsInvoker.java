/*
 * Resumes LiveVipView.setComponentsBody for around advice, from state holding the view, a raw List
 * and the join point.
 */
package com.rallerel.oversea.live.scene.player.layout;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the woven body of LiveVipView#setComponentsBody. */
public class VipComponentsInvoker extends AroundClosure {

  public VipComponentsInvoker(Object[] objs) {
    super(objs);
  }

  @Override
  public Object run(Object[] args) throws Throwable {
    // The list is cast to a raw List, so its element types are not checked here.
    LiveVipView
        .setComponentsBody((LiveVipView) this.state[0], (List) this.state[1], (JoinPoint) this.state[2]);
    return null;
  }
}
