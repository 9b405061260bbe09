package com.rallerel.oversea.live.scene.player.layout;

import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;

import org.aspectj.lang.JoinPoint;

/** Around-advice closure that runs the woven body of LiveTryLookLayout#onTryLookEnd. */
public class TryLookEndInvoker extends y00.a_2 {

  public TryLookEndInvoker(Object[] objs) {
    super(objs);
  }

  @Override
  public Object f(Object[] args) throws Throwable {
    // Slots must hold the layout, source entity and join point in this order, or the casts throw.
    LiveTryLookLayout
        .onTryLookEnd((LiveTryLookLayout) this.a[0], (LiveSourceEntity) this.a[1],
            (JoinPoint) this.a[2]);
    return null;
  }
}
