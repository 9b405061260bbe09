package com.rallerel.oversea.live.scene.player.layout;

import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;

import org.aspectj.lang.JoinPoint;

/** Around-advice closure that runs the woven body of LiveTryLookLayout#endTryLookAndShowPay. */
public class TryLookPayInvoker extends y00.a_2 {

  public TryLookPayInvoker(Object[] objs) {
    super(objs);
  }

  @Override
  public Object f(Object[] args) throws Throwable {
    // Expects layout, source entity and join point in slots 0 to 2; a different order throws
    // ClassCastException.
    LiveTryLookLayout
        .endTryLookAndShowPay((LiveTryLookLayout) this.a[0], (LiveSourceEntity) this.a[1],
            (JoinPoint) this.a[2]);
    return null;
  }
}
